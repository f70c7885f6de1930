/*
 * Supplies the monitor's reaction to BAD network quality. getCommandIfOutOfThreshold compares the
 * given percentage with getThresholdPercentage and returns a fresh command only at or above 0.6;
 * below that it returns null. The command pairs a user toast with a recorded monitor state, and
 * getPriority gives this strategy its rank among the registered strategies.
 */
package com.tencent.assistant.cloudgame.privelin.monitor;

import com.tencent.assistant.cloudgame.api.monitor.CGBusinessMonitorManager;
import com.tencent.assistant.cloudgame.api.monitor.CGWebrtcNetworkQuality;
import com.tencent.assistant.cloudgame.api.monitor.ICGWebRtcNetworkQualityCommand;
import com.tencent.assistant.cloudgame.api.monitor.ICGWebrtcNetworkQualityStrategy;
import com.tencent.assistant.cloudgame.api.utils.CGCommonToastUtils;
import logging.Logger2;

/**
 * webRtc网络较差的统计策略
 */
public class CGBadWebRtcNetworkMonitorStrategy implements ICGWebrtcNetworkQualityStrategy {
    private static final String TAG = "CGBadWebRtcNetworkMonitorStrategy";

    @Override
    public CGWebrtcNetworkQuality getHandleQuality() {
        return CGWebrtcNetworkQuality.BAD;
    }

    @Override
    public ICGWebRtcNetworkQualityCommand getCommandIfOutOfThreshold(double percentage) {
        Logger2.d(TAG, "percentage " + percentage);
        // The check reads getThresholdPercentage rather than a literal, so changing that method
        // changes this check too. Example: 0.6 or 0.75 returns a command, while 0.59 returns null.
        if (percentage >= getThresholdPercentage()) {
            return new ICGWebRtcNetworkQualityCommand() {
                // execute shows the user toast, while onNotify only records the networkQualityBad
                // state with value 1.
                @Override
                public void execute() {
                    Logger2.i(TAG, "getCommandIfOutOfThreshold execute");
                    CGCommonToastUtils.showToast("当前网络状态差，可切换至稳定网络以流畅游戏");
                }

                @Override
                public void onNotify() {
                    Logger2.i(TAG, "getCommandIfOutOfThreshold onNotify");
                    CGBusinessMonitorManager.getInstance()
                            .recordState(true, "networkQualityBad", 1);
                }
            };
        }
        // Null tells the caller there is nothing to do for this percentage.
        return null;
    }

    @Override
    public double getThresholdPercentage() {
        return 0.6;
    }

    @Override
    public int getPriority() {
        // Priority 2, distinct from the not-good strategy's 3.
        return 2;
    }
}
