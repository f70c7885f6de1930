/*
 * Runs device allocation in two stages: first a YYBAllocator created here and tagged with the
 * entrance id, then the wrapped allocator. The second stage starts once the first reports a
 * device, or, with the switch off, when the first fails with one of two specific error states.
 * Queue updates from the wrapped allocator are merged with the jalleFenInfo snapshot before being
 * forwarded, and its other events go straight to the caller's callback. First-stage events reach
 * the caller through HandlerUtils.post, while second-stage events are called directly on whatever
 * thread the wrapped allocator uses. stopAllocate stops both stages.
 */
package com.tencent.assistant.cloudgame.privelin.allocator;

import com.tencent.assistant.cloudgame.api.ICGQueueController;
import com.tencent.assistant.cloudgame.api.SwitchProvider;
import com.tencent.assistant.cloudgame.api.allocator.CGQueueInfo;
import com.tencent.assistant.cloudgame.api.allocator.IAllocator;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import logging.Logger2;
import com.tencent.assistant.cloudgame.common.utils.HandlerUtils;
import com.tencent.assistant.cloudgame.core.queue.YYBAllocator;

public class VallanixAllocatorWrapper implements IAllocator {

    private static final String TAG = "VallaNixAllocatorWrapper";

    /**
     * Second-stage allocator, which may be null; in that case performStartCGAllocate logs and
     * returns before starting anything.
     */
    private final IAllocator allocator;
    /**
     * Queue info taken at construction and used as the comparison baseline for every second-stage
     * queue update; when it is null the merge is skipped.
     */
    private final CGQueueInfo jalleFenInfo;
    private YYBAllocator yybAllocator;

    public VallanixAllocatorWrapper(IAllocator allocator, CGQueueInfo jalleFenInfo, int entranceId) {
        this.allocator = allocator;
        this.jalleFenInfo = jalleFenInfo;
        // Each wrapper owns its first-stage allocator, and the entrance id is attached here so it
        // is set before any startAllocate call.
        this.yybAllocator = new YYBAllocator();
        this.yybAllocator.attachEntranceId(entranceId);
    }

    @Override
    public <DeviceInfoT> void startAllocate(final ICgDeviceAllocatorInnerCallback<DeviceInfoT> callback) {
        // The device info from the first stage is discarded; the caller only receives the device
        // produced by the wrapped allocator.
        this.yybAllocator.startAllocate(new ICgDeviceAllocatorInnerCallback<DeviceInfoT>() {
            @Override
            public void onDeviceAllocated(DeviceInfoT info) {
                performStartCGAllocate(jalleFenInfo, callback);
            }

            @Override
            public void onError(CGError e) {
                // The switch defaults to true, so the fallback below runs only when the switch is
                // explicitly turned off; any other error, or the switch left on, ends allocation
                // with the error posted to the caller.
                if (!SwitchProvider.getBoolean("key_avoid_yyb_queue_fail_perform_vallanix", true)) {
                    if (e.state == -4028 || e.state == -4029) {
                        performStartCGAllocate(jalleFenInfo, callback);
                        return;
                    }
                }

                HandlerUtils.post(() -> callback.onError(e));
            }

            @Override
            public void onQueueUpdate(CGQueueInfo info, ICGQueueController controller) {
                 HandlerUtils.post(() -> callback.onQueueUpdate(info, controller));
            }

            @Override
            public void onDetectorResult(int success) {
                HandlerUtils.post(() -> callback.onDetectorResult(success));
            }

            @Override
            public void onWarning(CGError e) {
                HandlerUtils.post(() -> callback.onWarning(e));
            }
        });
    }

    /**
     * Second stage: forwards each event from the wrapped allocator to the caller unchanged, except
     * queue updates, which get queue type 0 and are merged with the baseline.
     */
    private <DeviceInfoT> void performStartCGAllocate(CGQueueInfo jalleFenInfo, ICgDeviceAllocatorInnerCallback<DeviceInfoT> callback) {
        if (allocator == null) {
            Logger2.e(TAG, "performStartCGAllocate: allocator is null");
            return;
        }

        Logger2.i(TAG, "performStartCGAllocate: 开始请求先锋排队");

        allocator.startAllocate(new ICgDeviceAllocatorInnerCallback<DeviceInfoT>() {
            @Override
            public void onDeviceAllocated(DeviceInfoT info) {
                Logger2.d(TAG, "vallanix onDeviceAllocated");
                callback.onDeviceAllocated(info);
            }

            @Override
            public void onError(CGError e) {
                // A null error is still forwarded; only the log line is skipped.
                if (e != null) {
                    Logger2.e(TAG, "vallanix onError zennoRioCommonError = " + e);
                }
                callback.onError(e);
            }

            @Override
            public void onQueueUpdate(CGQueueInfo info, ICGQueueController controller) {
                // Null updates are dropped and never reach the caller.
                if (info == null) {
                    return;
                }
                Logger2.d(TAG, "vallanix onQueueUpdate = " + info + " jalleFenInfo = " + jalleFenInfo);

                // The queue type is overwritten with 0 on every forwarded update, whatever the
                // wrapped allocator set.
                int queueType = 0;
                info.setQueueType(queueType);
                // jalleFenInfo is the snapshot from the constructor and is never refreshed here.
                if (jalleFenInfo != null) {
                    int yybPos = jalleFenInfo.getPosition();
                    int yybSize = jalleFenInfo.getQueueSize();
                    int yybWaitSec = jalleFenInfo.getWaitSec();
                    int wePos = info.getPosition();
                    int weSize = info.getQueueSize();
                    int weWaitSec = info.getWaitSec();
                    // Each field takes the smaller value on its own, so the result can mix the two
                    // queues. For example, yyb pos 50 size 100 and vallanix pos 60 size 30 give pos
                    // 50 size 30.
                    int minPos = Math.min(yybPos, wePos);
                    int minSize = Math.min(yybSize, weSize);
                    int minWaitSec = Math.min(yybWaitSec, weWaitSec);

                    info.setQueueSize(minSize);
                    info.setPosition(minPos);
                    info.setWaitSec(minWaitSec);
                }

                // The same info object is changed in place and passed on, so the caller sees the
                // merged values.
                callback.onQueueUpdate(info, controller);
            }

            @Override
            public void onDetectorResult(int success) {
                callback.onDetectorResult(success);
            }

            @Override
            public void onWarning(CGError e) {
                callback.onWarning(e);
            }
        });
    }

    @Override
    public void stopAllocate() {
        Logger2.d(TAG, "stopAllocate");

        // Both stages are stopped, whichever one is currently active.
        if (yybAllocator != null) {
            yybAllocator.stopAllocate();
        }

        if (allocator != null) {
            allocator.stopAllocate();
        }
    }
}
