/*
 * Tracks a cooldown window for the network monitor. Each increment call counts one execution, sets
 * isColdDown true and posts a delayed task through HandlerUtils that clears the flag later. The
 * first execution after a reset waits 60 s, and every later one waits 180 s. Both the flag and the
 * counter are plain fields, written by the caller and by the posted task.
 */
package com.tencent.assistant.cloudgame.privelin.monitor;

import com.tencent.assistant.cloudgame.api.monitor.ICGWebRtcNetworkColdDownStrategy;
import logging.Logger2;
import com.tencent.assistant.cloudgame.common.utils.HandlerUtils;

/**
 * 周期冷却策略：
 *
 * <pre>
 *     1. 周期延长时间为60s，循环执行2次后，延长时间为180s。
 * </pre>
 */
public class CGPriveLinWebRtcNetworkColdDownStrategy implements ICGWebRtcNetworkColdDownStrategy {
    private static final String TAG = "CGPriveLinWebRtcNetworkColdDownStrategy";
    private static final long DEFAULT_COLD_DOWN_DELAY_MILLS = 60 * 1000;
    private static final long MAX_COLD_DOWN_DELAY_MILLS = 180 * 1000;
    private static final int CONSECUTIVE_EXECUTE_COUNTS = 2;

    private int executeCounts;
    private boolean isColdDown;

    @Override
    public boolean isColdDown() {
        return isColdDown;
    }

    @Override
    public void increment() {
        executeCounts++;
        Logger2.d(TAG, "increment " + executeCounts);
        isColdDown = true;
        long delayMills;
        // Example: a count of 1 gives 60000 ms, and a count of 2 or more gives 180000 ms until
        // reset sets the count back to 0.
        if (executeCounts >= CONSECUTIVE_EXECUTE_COUNTS) {
            delayMills = MAX_COLD_DOWN_DELAY_MILLS;
        } else {
            delayMills = DEFAULT_COLD_DOWN_DELAY_MILLS;
        }

        Logger2.d(TAG, "increment " + delayMills);
        HandlerUtils.postDelay(() -> isColdDown = false, delayMills);
    }

    @Override
    public void reset() {
        executeCounts = 0;
    }
}
