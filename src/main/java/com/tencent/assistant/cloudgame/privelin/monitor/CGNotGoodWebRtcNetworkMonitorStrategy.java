/*
 * Supplies the monitor's reaction to NOT_GOOD network quality. getCommandIfOutOfThreshold returns
 * a new command when the given percentage reaches getThresholdPercentage, and null otherwise. The
 * command shows a toast suggesting a lower picture quality and records a monitor state.
 * getPriority ranks this strategy against the BAD one registered alongside it.
 */
package com.tencent.assistant.cloudgame.privelin.monitor;

import com.tencent.assistant.cloudgame.api.monitor.CGBusinessMonitorManager;
import com.tencent.assistant.cloudgame.api.monitor.CGWebrtcNetworkQuality;
import com.tencent.assistant.cloudgame.api.monitor.ICGWebRtcNetworkQualityCommand;
import com.tencent.assistant.cloudgame.api.monitor.ICGWebrtcNetworkQualityStrategy;
import com.tencent.assistant.cloudgame.api.utils.CGCommonToastUtils;
import logging.Logger2;

/**
 * webRtc网络一般的统计策略
 */
public class CGNotGoodWebRtcNetworkMonitorStrategy implements ICGWebrtcNetworkQualityStrategy {
    private static final String TAG = "CGNotGoodWebRtcNetworkMonitorStrategy";

    @Override
    public CGWebrtcNetworkQuality getHandleQuality() {
        return CGWebrtcNetworkQuality.NOT_GOOD;
    }

    @Override
    public ICGWebRtcNetworkQualityCommand getCommandIfOutOfThreshold(double percentage) {
        Logger2.d(TAG, "percentage " + percentage);
        // The threshold comes from getThresholdPercentage. Example: 0.5 returns a command, while
        // 0.3 returns null.
        if (percentage >= getThresholdPercentage()) {
            return new ICGWebRtcNetworkQualityCommand() {
                // execute shows the user toast, while onNotify only records networkQualityNotGood
                // with value 1.
                @Override
                public void execute() {
                    Logger2.i(TAG, "getCommandIfOutOfThreshold execute");
                    CGCommonToastUtils.showToast("当前网络状态不佳，可尝试切换标清画质流畅游戏");
                }

                @Override
                public void onNotify() {
                    Logger2.i(TAG, "getCommandIfOutOfThreshold onNotify");
                    CGBusinessMonitorManager.getInstance()
                            .recordState(true, "networkQualityNotGood", 1);
                }
            };
        }
        // Null tells the caller there is nothing to do for this percentage.
        return null;
    }

    @Override
    public double getThresholdPercentage() {
        return 0.4f;
    }

    @Override
    public int getPriority() {
        // Priority 3, distinct from the bad strategy's 2.
        return 3;
    }
}
