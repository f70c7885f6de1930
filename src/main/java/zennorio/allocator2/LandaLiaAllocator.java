/*
 * Polls the LandaLia queue service until a device is assigned. registerCallback clears the trace
 * flags and calls requestAllocation, which builds a request from the stored params and the
 * session's user id and fetches the queue state. While still queued, each success reports queue
 * info and schedules pollTask on the main thread; once dequeued, an AllocationResult goes to
 * onDevice, which posts delivery to the main thread. reset sets the stopped flag, which every
 * forwarding path checks, and asks LandaLiaQueueCanceler to cancel by guid, open id and queue id.
 */
package zennorio.allocator2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.assistant.zennorio.api.bean.CGProviderIdentity;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.api.tracer.TraceType;
import com.tencent.assistant.cloudgame.common.utils.MainThreadRunner;

import app.allocation.AllocationResult;

import app.landalia.LandaLiaQueueCanceler;
import app.landalia.LandaLiaQueueFetcher;
import app.landalia.LandaLiaQueueRequest;
import app.zennorio.linker.QueueController;
import zennorio.landalia.LandaLiaQueueInfo;
import zennorio.landalia.LandaLiaStartQueueParams;
import app.zennorio.linker.GameSession;
import app.prefs.PrefsReader;
import app.queue.QueueInfo;
import app.queue.QueueService;

import trace.TraceManager;
import logging.Logger2;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Polls the LandaLia queue until a device is assigned and forwards the events to the registered
 * callback; once reset, nothing more is forwarded.
 */
public class LandaLiaAllocator implements QueueService, QueueService.DeviceQueueCallback {

    private static final String TAG = "LandaLiaAllocator";

    /**
     * The same QueueInfo instance is updated in place on every queuing response and handed to the
     * callback each time.
     */
    private final QueueInfo allocation = new QueueInfo();
    /**
     * Polling overwrites this object's queue id with the server's, so later polls and
     * cancelAllocation use the latest id.
     */
    private LandaLiaStartQueueParams request;
    /**
     * Never reset on success, so the limit covers every error across this allocator's life: counts
     * 0 to 3 each retry once, and at 4 the next error reports -2084, giving four retries before
     * failure.
     */
    private AtomicInteger retryCount = new AtomicInteger();
    private AtomicInteger waitCount = new AtomicInteger();
    private final AtomicBoolean stopped = new AtomicBoolean();
    private DeviceQueueCallback callback;
    private QueueController state;
    private AtomicInteger restartCount = new AtomicInteger();
    /**
     * Defaults to 180; the constructor overrides it from prefs, and each successful response
     * copies it back into restartCount.
     */
    private int restartLimit = 180;
    private AtomicBoolean notified = new AtomicBoolean();

    /**
     * Guards the single end() of the ALLOCATE_BY_LANDALIA trace per registerCallback.
     */
    private boolean queueReported;

    /**
     * Runs on the main thread after onDevice posts it; the stopped check here drops a result if
     * reset happens between posting and running.
     */
    private void deliver(Object object) {
        if (stopped.get()) {
            return;
        }
        if (callback != null) {
            callback.onDevice(object);
        }
    }

    public LandaLiaAllocator(@NonNull LandaLiaStartQueueParams request) {
        this.request = LandaLiaStartQueueParams.copyOf(request);

        // Without a perf collector, restartLimit stays 180 but restartCount stays 0 until the
        // first success.
        PrefsReader prefs = GameSession.getInstance().getPerfCollector();
        if (prefs != null) {
            restartLimit = prefs.getInt("key_restart_count_when_queue_network_error", 180);
            restartCount.set(restartLimit);
        }
    }

    // polls the queue again while still waiting
    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            // reset does not remove this task from the main thread, so a pending run still happens
            // and requestAllocation exits on the stopped flag.
            if (request != null) {
                requestAllocation();
            }
        }
    };

    private void requestAllocation() {
        if (stopped.get()) {
            return;
        }
        CGProviderIdentity identity = GameSession.getInstance().getProviderIdentity();
        LandaLiaQueueRequest queueRequest = new LandaLiaQueueRequest.Builder(request.getGameId(), request.getEntranceId(), identity.getUserId()).setLandaliaQueueId(request.getQueueId()).
                setGuid(request.getGuid()).
                setOpenId(request.getOpenId()).
                setPrivilegeCard(request.getPrivilegeCardInfo()).
                build();

        new LandaLiaQueueFetcher().fetchQueue(queueRequest, new LandaLiaQueueFetcher.GetQueueCallback() {
            @Override
            public void onError(CGError error) {
                Logger2.error(TAG, "onError " + error);
                // With no callback the error is dropped and no retry is made.
                if (callback == null) {
                    return;
                }
                // With no queue id there is nothing to resume, so the open trace is ended and
                // FAILED is sent instead of retrying.
                if (request == null || TextUtils.isEmpty(request.getQueueId())) {
                    TraceManager traceManager = TraceManager.getInstance();
                    traceManager.end();
                    onDevice(AllocationResult.FAILED);
                    return;
                }

                if (retryCount.get() > 3) {
                    LandaLiaAllocator.this.onError(CGError.create(CGErrorType.DEVICE_ALLOCATE, -2084, "landaLia start queue out of limit"));
                } else {
                    retryCount.incrementAndGet();
                    // Retries immediately with no delay, unlike the timed re-poll on success.
                    requestAllocation();
                }
            }

            @Override
            public void onSuccess(LandaLiaQueueInfo response) {
                Logger2.info(TAG, "onAllocator " + response.toString());
                restartCount.set(restartLimit);
                // The first response closes the ALLOCATE_BY_LANDALIA trace started in
                // registerCallback.
                if (!queueReported) {
                    queueReported = true;
                    TraceManager traceManager = TraceManager.getInstance();
                    traceManager.end();
                }
                if (response.isNeedQueue() && !queuingTraced) {
                    queuingTraced = true;
                    TraceManager.getInstance().start(TraceType.QUEUING_BY_LANDALIA);
                }
                // Ends the queuing trace only if one was started, then opens and closes
                // DEVICE_READY at once to mark the moment a device is ready.
                if (!response.isNeedQueue()) {
                    //出队
                    if (queuingTraced) {
                        TraceManager traceManager = TraceManager.getInstance();
                        traceManager.end();
                    }
                    TraceManager.getInstance().start(TraceType.DEVICE_READY);
                    TraceManager traceManager = TraceManager.getInstance();
                    traceManager.end();
                    AllocationResult allocationResult = new AllocationResult();
                    allocationResult.setQueueToken(response.getLandaLiaQueueId());
                    allocationResult.setDeviceInfo(response.getDeviceId());
                    allocationResult.setSessionInfo(response.getSessionId());
                    allocationResult.setExtraParams(response.getTransparentParams());
                    onDevice(allocationResult);
                } else {
                    allocation.setQueueType(2);
                    allocation.setQueueSize(response.getQueueSize());
                    allocation.setPosition(response.getQueueRank());
                    allocation.setWaitSec(response.getQueueTime());
                    // Clamped so a rank-with-card of 0 or less is reported as 1.
                    allocation.setPromotedQueueRank(Math.max(response.getQueueRankWithCard(), 1));
                    request.setQueueId(response.getLandaLiaQueueId());
                    onQueueInfo(allocation, state);
                    int waitSeconds = response.getCycleIntervalSeconds();
                    // The server interval in seconds becomes milliseconds with a 3000 ms floor: 2
                    // s gives 3000 ms, 5 s gives 5000 ms.
                    MainThreadRunner.postDelayed(pollTask, Math.max(waitSeconds * 1000, 3000));
                }
            }
        });
    }

    private void cancelAllocation() {
        if (request != null) {
            new LandaLiaQueueCanceler().cancelQueue(request.getGuid(), request.getOpenId(), request.getQueueId());
        }
    }

    @Override
    public void onError(CGError error) {
        if (stopped.get()) {
            return;
        }
        if (callback != null) {
            callback.onError(error);
        }
    }

    @Override
    public void onCode(int code) {
        if (stopped.get()) {
            return;
        }
        if (callback != null) {
            callback.onCode(code);
        }
    }

    @Override
    public void onQueueInfo(QueueInfo queueInfo, QueueController queueState) {
        if (stopped.get()) {
            return;
        }
        if (callback != null) {
            callback.onQueueInfo(queueInfo, queueState);
        }
    }

    @Override
    public void reset() {
        // The flag is set before cancelling so that responses already in flight and posted
        // deliveries are discarded.
        stopped.set(true);
        cancelAllocation();
    }

    @Override
    public void onDevice(Object object) {
        // Both the success path and the FAILED path come through here, so notified marks that some
        // result was produced.
        notified.set(true);
        MainThreadRunner.post(() -> deliver(object));
    }

    private boolean queuingTraced = false;

    @Override
    public <DeviceInfoT> void registerCallback(DeviceQueueCallback<DeviceInfoT> callback) {
        Logger2.info(TAG, "startAllocate");
        this.callback = callback;
        state = new DefaultAllocState();
        TraceManager.getInstance().start(TraceType.ALLOCATE_BY_LANDALIA);
        queueReported = false;
        queuingTraced = false;
        requestAllocation();
    }

    /**
     * Empty controller passed alongside every queue info update.
     */
    private class DefaultAllocState implements QueueController {

    }
}
