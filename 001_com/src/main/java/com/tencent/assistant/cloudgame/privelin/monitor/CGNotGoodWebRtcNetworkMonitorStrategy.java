package com.tencent.assistant.cloudgame.privelin.monitor;

import com.tencent.assistant.cloudgame.api.monitor.CGBusinessMonitorManager;
import com.tencent.assistant.cloudgame.api.monitor.CGWebrtcNetworkQuality;
import com.tencent.assistant.cloudgame.api.monitor.ICGWebRtcNetworkQualityCommand;
import com.tencent.assistant.cloudgame.api.monitor.ICGWebrtcNetworkQualityStrategy;
import com.tencent.assistant.cloudgame.api.utils.CGCommonToastUtils;
import com.tencent.assistant.cloudgame.common.log.CGLog;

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
        CGLog.d(TAG, "percentage " + percentage);
        if (percentage >= getThresholdPercentage()) {
            return new ICGWebRtcNetworkQualityCommand() {
                // execute shows the user toast, while onNotify only records networkQualityNotGood
                // with value 1.
                @Override
                public void execute() {
                    CGLog.i(TAG, "getCommandIfOutOfThreshold execute");
                    CGCommonToastUtils.showToast("当前网络状态不佳，可尝试切换标清画质流畅游戏");
                }

                @Override
                public void onNotify() {
                    CGLog.i(TAG, "getCommandIfOutOfThreshold onNotify");
                    CGBusinessMonitorManager.getInstance()
                            .recordState(true, "networkQualityNotGood", 1);
                }
            };
        }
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
