/*
 * Runs a polling loop that asks the queue model for a cloud device and passes queue, device, error
 * and warning events to the callback given to startAllocate. Each request returns to
 * startAllocateInner's anonymous callback. When no queue is needed, it builds device info and
 * reports the allocation. Otherwise it caches the queue position, saves the queue id and schedules
 * the next poll. Errors retry at once, and warnings retry after a delay while a network budget
 * lasts. A stop flag ends the loop, and a generation counter drops pending polls when the queue is
 * restarted through QueueController.
 */
package com.tencent.assistant.cloudgame.landalia.allocator;

import android.text.TextUtils;

import com.tencent.assistant.cloudgame.api.CGManager;
import com.tencent.assistant.cloudgame.api.ICGQueueController;
import com.tencent.assistant.cloudgame.api.allocator.CGQueueInfo;
import com.tencent.assistant.cloudgame.api.allocator.IAllocator;
import com.tencent.assistant.zennorio.api.bean.CGProviderIdentity;
import com.tencent.assistant.zennorio.api.bean.PrivilegeCardInfo;
import com.tencent.assistant.cloudgame.api.engine.ICGRestartQueueWithPrivilegeCardCallback;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.api.tracer.CGTracerImpl;
import com.tencent.assistant.cloudgame.api.tracer.TraceType;
import logging.Logger2;
import com.tencent.assistant.cloudgame.common.toggle.ICGConfigToggle;
import com.tencent.assistant.cloudgame.common.utils.HandlerUtils;
import com.tencent.assistant.cloudgame.landalia.model.CancelLandaLiaQueueModel;
import com.tencent.assistant.cloudgame.landalia.model.GetLandaLiaQueueModel;
import com.tencent.assistant.cloudgame.landalia.model.GetLandaLiaQueueParams;
import com.tencent.assistant.cloudgame.landalia.model.bean.LandaLiaDeviceInfo;
import com.tencent.assistant.cloudgame.landalia.model.bean.LandaLiaQueueInfo;
import com.tencent.assistant.cloudgame.landalia.model.bean.LandaLiaStartQueueParams;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Polls LandaLia for a queue slot and forwards queue, device and error events to the callback. Once
 * stopAllocate is called, the instance never allocates again.
 */
public class LandaLiaAllocator implements IAllocator, IAllocator.ICgDeviceAllocatorInnerCallback {
    private static final String TAG = "LandaLiaAllocator";
    /**
     * Converts the server's poll interval from seconds to the milliseconds HandlerUtils.postDelay
     * expects.
     */
    private static final int S_TO_MS = 1000;
    // 最大错误发生重试次数
    private static final int MAX_ERROR_COUNT = 3;
    // 最大警告次数
    private static final int MAX_WARNING_COUNT = 5;
    // 心跳轮询最小间隔时间.单位为毫秒
    private static final int MIN_CYCLE_DURATION = 3000;
    // 重连间隔5秒
    private static final long RE_CONNECT_DURATION = 5000L;

    /**
     * Set in startAllocate; every forwarding method skips delivery while it is null.
     */
    private ICgDeviceAllocatorInnerCallback callback;
    /**
     * 云端排队数据缓存.
     */
    private final CGQueueInfo cgQueueInfo = new CGQueueInfo();

    /**
     * 排队控制器，随排队信息交给回调，用于取消或重启排队.
     */
    private ICGQueueController queueController;
    // 失败重试次数
    private AtomicInteger retryCounts = new AtomicInteger();
    // 警告提示次数
    private AtomicInteger warningTipCounts = new AtomicInteger();
    // 用户是否主动取消排队
    private final AtomicBoolean isUserStopAllocate = new AtomicBoolean();
    /**
     * Later setQueueId and setPrivilegeCardInfo calls write here, so the next request and the
     * cancel request both use the latest queue id and card.
     */
    private LandaLiaStartQueueParams params;
    // 网络异常警告最大重试次数，从云控下发重试，默认180
    private AtomicInteger maxRestartCountsWhenNetworkError = new AtomicInteger();
    // 最大重试次数
    private int maxRestartCounts = 180;
    // 只上报一次（分配设备）本次运行流水
    private boolean isReportAllocate;
    // 只上报一次（命中排队）本次运行流水
    private boolean reportQueueStart = false;
    // 是否已经分配到设备
    private AtomicBoolean isDeviceAllocated = new AtomicBoolean();
    // 排队重启代次，旧代次的轮询不再执行
    private final AtomicInteger restartGeneration = new AtomicInteger();

    public LandaLiaAllocator(LandaLiaStartQueueParams params) {
        this.params = LandaLiaStartQueueParams.cloneQueueInfo(params);
        // 云控配置最大异常恢复重连次数
        ICGConfigToggle cgConfigToggle = CGManager.getInstance().getCgConfigToggle();
        if (cgConfigToggle != null) {
            // The chained assignment sets both the refill cap and the current network budget to
            // the configured value. Without a toggle, the budget starts at 0 and the cap stays
            // 180, so a warning before any successful response fails at once.
            maxRestartCountsWhenNetworkError.set(
                    maxRestartCounts = cgConfigToggle.getInt("key_restart_count_when_queue_network_error",
                            180));
        }
    }

    @Override
    public <DeviceInfoT> void startAllocate(ICgDeviceAllocatorInnerCallback<DeviceInfoT> callback) {
        Logger2.i(TAG, "startAllocate");
        this.callback = callback;
        this.queueController = new QueueController();
        // This trace is ended by the first response, or by the no-queue-id branch in onError.
        CGTracerImpl.getInstance().onProcessTraceStart(TraceType.ALLOCATE_BY_LANDALIA);
        isReportAllocate = false;
        reportQueueStart = false;
        startAllocateInner();
    }

    private void startAllocateInner() {
        // Once stop is requested, pending polls and retries end here without sending a request.
        if (isUserStopAllocate.get()) {
            return;
        }
        // Captured so that polls scheduled from this request's responses are dropped if
        // cancelAndRestartQueue bumps the generation first.
        final int generation = restartGeneration.get();
        CGProviderIdentity cgProviderIdentity = CGManager.getInstance().getCgProviderIdentity();
        GetLandaLiaQueueParams params =
                new GetLandaLiaQueueParams.Builder(this.params.getGameId(), this.params.getEntranceId(), cgProviderIdentity.getUserId())
                        .configQueueId(this.params.getQueueId())
                        .configGuid(this.params.getGuid())
                        .configOpenId(this.params.getOpenId())
                        .configSimplePrivilegeCardInfo(this.params.getPrivilegeCardInfo())
                        .create();
        (new GetLandaLiaQueueModel()).getLandaLiaQueue(params, new GetLandaLiaQueueModel.OnGetLandaLiaQueueCallback() {
            @Override
            public void onAllocator(LandaLiaQueueInfo info) {

                Logger2.i(TAG, "onAllocator " + info.toString());
                // Any successful response refills the network-warning budget to its cap.
                maxRestartCountsWhenNetworkError.set(maxRestartCounts);
                // Ends the allocate trace only on the first response of the run, whether or not a
                // queue is needed.
                if (!isReportAllocate) {
                    isReportAllocate = true;
                    // 上报分配流水
                    CGTracerImpl.getInstance().onProcessTraceEnd();
                }
                // The queuing trace opens once, on the first response that needs a queue.
                if (info.isNeedQueue() && !reportQueueStart) {
                    reportQueueStart = true;
                    // 上报等待流水
                    CGTracerImpl.getInstance().onProcessTraceStart(TraceType.QUEUING_BY_LANDALIA);
                }
                // Device ready: close the queuing trace if one was opened, record a DEVICE_READY
                // trace that starts and ends at once, then report a device built from the
                // response's queue id, transparent params and session id.
                if (!info.isNeedQueue()) {
                    // 调度埋点,之前有排队流水，则先结束排队流水
                    if (reportQueueStart) {
                        CGTracerImpl.getInstance().onProcessTraceEnd();
                    }
                    // 设备就绪，开始连接设备
                    CGTracerImpl.getInstance().onProcessTraceStart(TraceType.DEVICE_READY);
                    CGTracerImpl.getInstance().onProcessTraceEnd();
                    LandaLiaDeviceInfo landaLiaDeviceInfo = new LandaLiaDeviceInfo();
                    landaLiaDeviceInfo.setQueueId(info.getLandaLiaQueueId());
                    landaLiaDeviceInfo.setTransparentParams(info.getTransparentParams());
                    landaLiaDeviceInfo.setSessionId(info.getSessionId());
                    onDeviceAllocated(landaLiaDeviceInfo);
                } else {
                    // 更新位置信息
                    cgQueueInfo.setQueueType(2);
                    cgQueueInfo.setQueueSize(info.getQueueSize());
                    cgQueueInfo.setPosition(info.getQueueRank());
                    cgQueueInfo.setWaitSec(info.getQueueTime());
                    // Floors the rank shown with a privilege card at 1, so a reported 0 becomes 1.
                    cgQueueInfo.setPromotedQueueRank(Math.max(info.getQueueRankWithCard(), 1));
                    // Saving the id makes the next poll continue the same queue and lets
                    // stopAllocateInner cancel it.
                    LandaLiaAllocator.this.params.setQueueId(info.getLandaLiaQueueId());
                    onQueueUpdate(cgQueueInfo, queueController);
                    int cycleInterValSeconds = info.getCycleInterValSeconds();
                    // A 5 s interval gives 5000 ms; a 2 s interval is raised to 3000 ms.
                    postCycle(generation, Math.max(cycleInterValSeconds * S_TO_MS, MIN_CYCLE_DURATION));
                }
            }

            @Override
            public void onError(CGError error) {
                Logger2.e(TAG, "onError " + error);
                if (callback == null) {
                    return;
                }
                // With no queue id yet, an error is not retried: the allocate trace ends and the
                // default device info is reported as the allocation.
                if (LandaLiaAllocator.this.params == null
                        || TextUtils.isEmpty(LandaLiaAllocator.this.params.getQueueId())) {
                    CGTracerImpl.getInstance().onProcessTraceEnd();
                    onDeviceAllocated(LandaLiaDeviceInfo.DEFAULT_LANDALIA_DEVICE_INFO);
                    return;
                }
                // 错误后重试次数+1
                if (retryCounts.get() > MAX_ERROR_COUNT) {
                    callback.onError(CGError
                            .create(CGErrorType.DEVICE_ALLOCATE, -2084,
                                    "landaLia start queue out of limit"));
                    return;
                }
                retryCounts.incrementAndGet();
                startAllocateInner();
            }

            /**
             * 接口异常警告提示
             *
             * @param error 异常
             */
            @Override
            public void onWarning(CGError error) {
                Logger2.d(TAG, "onWarning " + error);
                // With a budget of 180, warnings 1 to 180 each retry, and the 181st reports -2094.
                if (maxRestartCountsWhenNetworkError.get() <= 0) {
                    // 1. 网络异常重试次数用尽，分配设备失败
                    callback.onError(CGError
                            .create(CGErrorType.DEVICE_ALLOCATE, -2094,
                                    "landaLia start queue out of limit"));
                    return;
                }
                // 1. 异常恢复重试次数-1
                maxRestartCountsWhenNetworkError.decrementAndGet();
                // 1. 异常恢复heartbeat
                postCycle(generation, RE_CONNECT_DURATION);
                // 2. 对应提示
                warningTipCounts.incrementAndGet();
                if (warningTipCounts.get() > MAX_WARNING_COUNT) {
                    warningTipCounts.set(0);
                    LandaLiaAllocator.this.onWarning(CGError
                            .create(CGErrorType.CUSTOM_ORIGINAL, -2084,
                                    "网络出了点小问题，正在努力重试中~"));
                }
            }
        });
    }

    /**
     * 停止请求Hub排队。
     */
    @Override
    public void stopAllocate() {
        // The flag is set before cancelling, so in-flight responses and scheduled polls see it and
        // stop.
        isUserStopAllocate.set(true);
        stopAllocateInner();
    }

    /**
     * 内部真正去请求MetaHub取消队列。
     */
    private void stopAllocateInner() {
        // Cancels with the latest saved queue id. That id is empty before any queue response and
        // right after a restart clears it.
        if (params != null) {
            (new CancelLandaLiaQueueModel()).cancelLandaLiaQueue(params.getGuid(), params.getOpenId(), params.getQueueId());
        }
    }

    @Override
    public void onDeviceAllocated(Object deviceInfo) {
        // Set before the post, so cancelAndRestartQueue refuses to restart even before the
        // callback has been told.
        isDeviceAllocated.set(true);
        // Delivery is posted through HandlerUtils, and the stop flag is checked when the post
        // runs, not when it is queued.
        HandlerUtils.post(() -> {
            if (isUserStopAllocate.get()) {
                return;
            }
            if (callback != null) {
                callback.onDeviceAllocated(deviceInfo);
            }
        });
    }

    @Override
    public void onError(CGError error) {
        if (isUserStopAllocate.get()) {
            return;
        }
        if (callback != null) {
            callback.onError(error);
        }
    }

    @Override
    public void onQueueUpdate(CGQueueInfo cgQueueInfo, ICGQueueController queueController) {
        if (isUserStopAllocate.get()) {
            return;
        }
        if (callback != null) {
            callback.onQueueUpdate(cgQueueInfo, queueController);
        }
    }

    @Override
    public void onDetectorResult(int detectorResult) {
        if (isUserStopAllocate.get()) {
            return;
        }
        if (callback != null) {
            callback.onDetectorResult(detectorResult);
        }
    }

    @Override
    public void onWarning(CGError error) {
        if (callback != null) {
            callback.onWarning(error);
        }
    }

    /**
     * Handed to the callback with each queue update; its methods act on the enclosing allocator's
     * state.
     */
    private class QueueController implements ICGQueueController {

        @Override
        public void cancelQueue() {
            Logger2.d(TAG, "cancelQueue");
            // Locks the class object, the same lock cancelAndRestartQueue takes, so a cancel and a
            // restart on any instance cannot interleave.
            synchronized (LandaLiaAllocator.class) {
                stopAllocate();
            }
        }

        @Override
        public void restartQueueWithPrivilegeCard(PrivilegeCardInfo cardInfo,
                ICGRestartQueueWithPrivilegeCardCallback callback) {
            Logger2.d(TAG, "restartQueueWithPrivilegeCard");
            // Stored in params so the builder in startAllocateInner adds the card to the restarted
            // request.
            params.setPrivilegeCardInfo(PrivilegeCardInfo.SimplePrivilegeCardInfo
                    .generateSimplePrivilegeCardInfo(cardInfo));
            cancelAndRestartQueue();
            Logger2.i(TAG, "onCheckSucceed");
        }

        @Override
        public void restartQueueWithUserPrivilegeChanged() {
            Logger2.d(TAG, "restartQueueWithUserPrivilegeChanged");
            cancelAndRestartQueue();
        }
    }

    /**
     * 取消并重启排队
     */
    private void cancelAndRestartQueue() {
        // Order matters here. The cancel must use the old queue id before it is cleared. Clearing
        // the id makes the new request join a fresh queue. Bumping the generation drops polls
        // still scheduled from the old chain. Nothing happens once a device has been allocated.
        synchronized (LandaLiaAllocator.class) {
            if (isDeviceAllocated.get()) {
                return;
            }
            stopAllocateInner();
            params.setQueueId("");
            restartGeneration.incrementAndGet();
            startAllocateInner();
        }
    }

    /**
     * Wraps each delayed poll in a generation check, so only polls from the current generation
     * run.
     */
    private void postCycle(final int generation, long delayMs) {
        HandlerUtils.postDelay(() -> {
            if (generation == restartGeneration.get()) {
                cycleRunnable.run();
            }
        }, delayMs);
    }

    /**
     * Polls again only while params is set; startAllocateInner then checks the stop flag itself.
     */
    private final Runnable cycleRunnable = new Runnable() {
        @Override
        public void run() {
            if (params != null) {
                startAllocateInner();
            }
        }
    };
}
