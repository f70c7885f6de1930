/*
 * Defines the strategy for NOT_GOOD WebRTC network quality, paired with the BAD strategy at a
 * lower threshold. A percentage at or above the threshold yields a command that reports
 * networkQualityNotGood on notify and, on execute, shows a toast suggesting standard-definition
 * picture quality.
 */
package network;

import androidx.annotation.Nullable;

import zennorio.tracking.ToastUtils;

import com.tencent.assistant.cloudgame.api.monitor.CGWebrtcNetworkQuality;

import event.DcEventReporter;
import monitor.NetworkCommand;
import monitor.NetworkStrategy;

import logging.Logger2;
public class NotGoodWebRtcNetworkMonitorStrategy implements NetworkStrategy {

    @Override
    public CGWebrtcNetworkQuality getQuality() {
        return CGWebrtcNetworkQuality.NOT_GOOD;
    }

    public double getThreshold() {
        return 0.4f;
    }

    @Override
    public int getPriority() {
        // Priority 3, one higher than the BAD strategy's 2.
        return 3;
    }

    @Nullable
    @Override
    public NetworkCommand createCommand(final double percentage) {
        Logger2.debug("CGNotGoodWebRtcNetworkMonitorStrategy", "percentage " + percentage);
        // For example, 0.5 yields a command while 0.3 returns null; 0.7 passes both this threshold
        // and the BAD one.
        if (percentage >= getThreshold()) {
            return new NetworkCommand() {
                @Override
                public void onNotify() {
                    Logger2.info("CGNotGoodWebRtcNetworkMonitorStrategy", "getCommandIfOutOfThreshold onNotify");
                    DcEventReporter.getInstance().report(true, "networkQualityNotGood", 1);
                }

                @Override
                public void execute() {
                    Logger2.info("CGNotGoodWebRtcNetworkMonitorStrategy", "getCommandIfOutOfThreshold execute");
                    ToastUtils.show("当前网络状态不佳，可尝试切换标清画质流畅游戏");
                }
            };
        }
        return null;
    }
}
