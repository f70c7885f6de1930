/*
 * Routes IME text, hide events and size-ratio events either straight to their targets or into a
 * FIFO queue, depending on whether the RTC link is marked usable. The constructor registers a
 * play-status observer on the engine. On connect, the observer records the link as up, waits 200
 * ms, drains the queue under the instance lock, and only then copies the link state into the flag
 * that the send paths check. On disconnect both flags drop at once, so later calls are queued
 * again. Text goes out through the callback from ZennoRioCgTextEditor.getMCP(), and the other
 * events go to the listener passed to setGmCgImeInputEvtListener.
 */
package com.tencent.assistant.cloudgame.privelin.keyboard;

import android.text.TextUtils;

import com.tencent.assistant.zennorio.api.connection.send.msg.ime.ImeRemoteMsg;
import com.tencent.assistant.cloudgame.api.engine.DefaultCGPlayStatusObservable;
import com.tencent.assistant.cloudgame.api.engine.ICGEngine;
import input.ImeEventCallback;
import input.ImeMessageSender;
import logging.Logger2;
import com.tencent.assistant.cloudgame.common.utils.HandlerUtils;
import com.tencent.gamematrix.gmcg.api.GmCgImeInputController;
import com.tencent.gamematrix.gmcg.webrtc.InputMethodCb;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;

public class PriveLinKeyboardSender implements ImeMessageSender, ImeEventCallback {

    private static final String TAG = "PriveLinKeyboardSender";
    /**
     * RTC未建联时消息先进入队列，RTC建联后延迟一段时间再执行队列里的消息
     */
    private static final long SEND_MSG_AFTER_WEBRTC_CONNECTED_DELAY_MILLS = 200;
    private GmCgImeInputController.GmCgImeInputEvtListener listener;
    /**
     * Flag read by every send path; it becomes true only after the post-connect drain has run, and
     * it is cleared on disconnect.
     */
    private AtomicBoolean isRtcConnected = new AtomicBoolean();
    /**
     * Last link state reported by the play-status callbacks.
     */
    private final AtomicBoolean rtcLinkUp = new AtomicBoolean();
    /**
     * Deferred actions in arrival order; every add and the drain loop run while holding this
     * instance's lock, so replay keeps the order in which calls arrived.
     */
    private Queue<Runnable> delayQueue = new ArrayDeque<>();
    private DefaultCGPlayStatusObservable playStatusObservable = new DefaultCGPlayStatusObservable() {
        @Override
        public void onRTCConnected() {
            super.onRTCConnected();
            Logger2.i(TAG, "onRTCConnected");
            rtcLinkUp.set(true);
            // The flag stays false during the 200 ms wait, so calls made in that window are queued
            // and replayed in order before direct sending starts.
            HandlerUtils.postDelay(() -> {
                synchronized (PriveLinKeyboardSender.this) {
                    sendDelayMsgIfNeed();
                    // Copies rtcLinkUp instead of writing true, so if a disconnect arrived during
                    // the 200 ms wait the flag stays false and new calls keep queuing.
                    isRtcConnected.set(rtcLinkUp.get());
                }
            }, SEND_MSG_AFTER_WEBRTC_CONNECTED_DELAY_MILLS);
        }

        @Override
        public void onRTCDisconnected() {
            super.onRTCDisconnected();
            Logger2.i(TAG, "onRTCDisconnected");
            rtcLinkUp.set(false);
            // Both flags are cleared here, so a delayed post already scheduled by an earlier
            // connect will copy false and leave sending deferred.
            isRtcConnected.set(false);
        }
    };

    public PriveLinKeyboardSender(ICGEngine engine) {
        // Without this registration the connect callback never fires, the flag stays false, and
        // everything sent stays in the queue.
        engine.registerCGPlayStatusObservable(playStatusObservable);
    }


    public void setGmCgImeInputEvtListener(GmCgImeInputController.GmCgImeInputEvtListener gmListener) {
        // The listener is read both when an event arrives and again when a queued event replays,
        // so replacing it redirects queued events too; a null listener at arrival drops the event
        // without queuing it.
        this.listener = gmListener;
    }

    /**
     * rtc建联后，执行队列里的消息
     */
    private void sendDelayMsgIfNeed() {
        Logger2.i(TAG, "sendDelayMsgIfNeed");
        // Cheap check without the lock; the loop below takes the lock before touching the queue.
        if (delayQueue.isEmpty()) {
            return;
        }
        synchronized (this) {
            while (!delayQueue.isEmpty()) {
                Logger2.i(TAG, "sendDelayMsgIfNeed in queue");
                Runnable runnable = delayQueue.remove();
                if (runnable != null) {
                    runnable.run();
                }
            }
        }

    }


    @Override
    public void send(ImeRemoteMsg imeMsg) {
        Logger2.i(TAG, "send");
        if (imeMsg == null) {
            return;
        }
        String msg = imeMsg.getSourceData();
        // A null message or empty source data is dropped, never queued.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (isRtcConnected.get()) {
            Logger2.i(TAG, "send with connected");
            sendMsgInner(msg);
        } else {
            synchronized (this) {
                Logger2.i(TAG, "send add to queue");
                // The queued action captures only the text; the text callback is looked up at
                // replay time, not at the time the call is queued.
                delayQueue.add(new Runnable() {
                    @Override
                    public void run() {
                        sendMsgInner(msg);
                    }
                });
            }
        }
    }

    private void sendMsgInner(String msg) {
        Logger2.i(TAG, "sendMsgInner");
        InputMethodCb mcp = ZennoRioCgTextEditor.getMCP();
        // When no callback is available, the text is lost, both on direct sends and on replay.
        if (mcp != null) {
            mcp.sendInputTextCb(msg);
            Logger2.i(TAG, "sendMsgInner finish");
        }
    }


    @Override
    public void onImeInputEvtHide() {
        Logger2.d(TAG, "onImeInputEvtHide");
        if (listener == null) {
            return;
        }
        // Same pattern as send: deliver now if the link is marked usable, otherwise defer under
        // the lock.
        if (isRtcConnected.get()) {
            listener.onImeInputEvtHide();
        } else {
            synchronized (this) {
                delayQueue.add(() -> {
                    Logger2.d(TAG, "onImeInputEvtHide delay");
                    if (listener == null) {
                        return;
                    }
                    listener.onImeInputEvtHide();
                    Logger2.d(TAG, "onImeInputEvtHide delay finish");
                });
            }
        }
    }

    @Override
    public void onImeInputEvtSizeRatioGot(float sizeRatio) {
        Logger2.i(TAG, "onImeInputEvtSizeRatioGot " + sizeRatio);
        if (listener == null) {
            return;
        }
        if (isRtcConnected.get()) {
            listener.onImeInputEvtSizeRatioGot(sizeRatio);
        } else {
            synchronized (this) {
                // The ratio value is captured now and delivered unchanged when the queue drains.
                delayQueue.add(() -> {
                    if (listener == null) {
                        return;
                    }
                    listener.onImeInputEvtSizeRatioGot(sizeRatio);
                });
            }
        }
    }

}
