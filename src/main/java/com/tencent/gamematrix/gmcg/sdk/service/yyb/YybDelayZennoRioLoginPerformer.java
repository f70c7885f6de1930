/*
 * Holds delegated login requests until WebRTC is reported connected, then sends them through the
 * HTTP service and reports start, success or failure to the play-status listener on the main
 * thread. init must be called first with the service, device id, game id and listener.
 * onWebRtcConnected flushes the queue and makes later launches send at once; onWebRtcDisconnected
 * makes later launches queue again. A positive wait time schedules a main-thread check that
 * flushes the queue even when no connection has come.
 */
package com.tencent.gamematrix.gmcg.sdk.service.yyb;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.gamematrix.gmcg.api.GmCgError;
import com.tencent.gamematrix.gmcg.api.GmCgPlayStatus;
import com.tencent.gamematrix.gmcg.api.GmCgPlayStatusListener;
import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.sdk.service.CGBizHttpService;
import com.tencent.gamematrix.gmcg.sdk.service.CGCommonResp;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;

public class YybDelayZennoRioLoginPerformer {

    private static final String TAG = "YybDelayZennoRioLoginPerformer";

    /**
     * ArrayDeque is not thread-safe, so every add and remove happens inside synchronized (this).
     */
    private final Queue<Runnable> delayZennoRioLoginTaskList = new ArrayDeque<>();


    private CGBizHttpService httpService;
    private String deviceId;
    private String gameId;
    /**
     * Atomic because the delayed check reads it outside the lock.
     */
    private final AtomicBoolean isWebRtcConnected = new AtomicBoolean();
    private Handler mainHandler;
    private GmCgPlayStatusListener listener;

    public void init(CGBizHttpService httpService, String deviceId, String gameId, GmCgPlayStatusListener listener) {
        this.httpService = httpService;
        this.deviceId = deviceId;
        this.gameId = gameId;
        this.listener = listener;
    }


    /**
     * A wait of 0 means no timeout, so the login waits for a connection indefinitely.
     */
    public void launchZennoRioLogin(int channelType, String delegateCode) {
        launchZennoRioLogin(channelType, delegateCode, 0);
    }

    public void launchZennoRioLogin(final int channelType, final String delegateCode,
                                     long maxWaitTime) {
        CGLog.i(TAG + " launchZennoRioLogin start");

        // An empty code returns before the start status is posted, so the listener hears nothing.
        if (TextUtils.isEmpty(delegateCode)) {
            CGLog.e(TAG + " delegateCode is null");
            return;
        }

        synchronized (this) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onGmCgPlayStatusUpdate(GmCgPlayStatus.StatusDelayLoginStart, null);
                    }
                }
            });
            performGameLoginWhenWebRtcConnectedOrAddToDelayTaskQueue(channelType, delegateCode);

            CGLog.i(TAG + " delayMills= " + maxWaitTime);
            // A zero or negative wait schedules no fallback timer.
            if (maxWaitTime <= 0) {
                return;
            }
            // The timer is never cancelled. If WebRTC is up when it fires, it does nothing;
            // otherwise it flushes every queued task, including those from other launches. For
            // example, with a 3000 ms wait and no connection by then, the login is sent at 3000 ms
            // anyway.
            runOnMainThreadDelay(() -> {
                if (isWebRtcConnected.get()) {
                    CGLog.i(TAG + " delay check but webRtc connected");
                    return;
                }
                CGLog.i(TAG + " delay check and performDelayTask");
                performDelayTask();

            }, maxWaitTime);

        } // synchronized
    }


    private void performGameLoginWhenWebRtcConnectedOrAddToDelayTaskQueue(
            final int channelType, final String delegateCode) {
        if (isWebRtcConnected.get()) {
            CGLog.i(TAG + " launchZennoRioLogin isConnected");
            performGameLogin(channelType, delegateCode);
        } else {
            CGLog.i(TAG + " launchZennoRioLogin disconnected");
            delayZennoRioLoginTaskList.add(new Runnable() {
                @Override
                public void run() {
                    performGameLogin(channelType, delegateCode);
                }
            });
        }
    }

    private void performGameLogin(int channelType, String delegatCode) {
        CGLog.i(TAG + " performGameLogin");
        // The result may arrive on another thread, so the status update is posted to the main
        // thread.
        httpService.requestZennoRioLogin(deviceId, gameId, channelType, delegatCode,
                new CGBizHttpService.ResultListener<CGCommonResp>() {
                    @Override
                    public void onResult(GmCgError err, CGCommonResp result) {
                        runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (listener == null) return;
                                listener.onGmCgPlayStatusUpdate(GmCgError.isOK(err)
                                        ? GmCgPlayStatus.StatusDelayLoginSuccess
                                        : GmCgPlayStatus.StatusDelayLoginFail, null);
                            }
                        });
                    }
                });
    }


    /**
     * Tasks run while the lock is held. The nested lock taken from onWebRtcConnected is
     * re-entrant, so it does not block.
     */
    private void performDelayTask() {
        CGLog.i(TAG + " performGameLogin performDelayTask");

        synchronized (this) {
            while (!delayZennoRioLoginTaskList.isEmpty()) {
                final Runnable next = delayZennoRioLoginTaskList.remove();
                if (next != null) {
                    next.run();
                }
            }
        }
    }


    public void onWebRtcConnected() {
        CGLog.i(TAG + " onWebRtcConnected");
        synchronized (this) {
            // The flag is set before the flush, so any launch that follows sends directly instead
            // of queuing.
            isWebRtcConnected.set(true);
            performDelayTask();
        }

    }


    public void onWebRtcDisconnected() {
        CGLog.i(TAG + " onWebRtcDisconnected");
        synchronized (this) {
            isWebRtcConnected.set(false);
        }
    }

    private void runOnMainThread(final Runnable runnable) {

        // On the main thread the runnable runs inline; from other threads it is posted to a lazily
        // created main-looper handler.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            if (mainHandler == null) {
                this.mainHandler = new Handler(Looper.getMainLooper());
            }
            mainHandler.post(runnable);
        }
    }

    private void runOnMainThreadDelay(final Runnable runnable, long delayMills) {
        if (mainHandler == null) {
            this.mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.postDelayed(runnable, delayMills);
    }
}
