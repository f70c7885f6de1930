/*
 * Defines the strategy for BAD WebRTC network quality. When the given percentage reaches 0.6, it
 * returns a command that reports a networkQualityBad event on notify and, on execute, shows a
 * toast advising a switch to a stable network.
 */
package network;

import androidx.annotation.Nullable;

import zennorio.tracking.ToastUtils;

import com.tencent.assistant.cloudgame.api.monitor.CGWebrtcNetworkQuality;

import event.DcEventReporter;
import monitor.NetworkCommand;
import monitor.NetworkStrategy;

import logging.Logger2;
public class BadWebRtcNetworkMonitorStrategy implements NetworkStrategy {
    @Override
    public CGWebrtcNetworkQuality getQuality() {
        return CGWebrtcNetworkQuality.BAD;
    }

    public double getThreshold() {
        return 0.6d;
    }

    @Override
    public int getPriority() {
        // Priority 2, compared with 3 for the NOT_GOOD strategy.
        return 2;
    }

    @Nullable
    @Override
    public NetworkCommand createCommand(final double percentage) {
        Logger2.debug("CGBadWebRtcNetworkMonitorStrategy", "percentage " + percentage);
        // The threshold is inclusive: 0.6 or 0.7 yield a command, while 0.59 yields null.
        if (percentage >= getThreshold()) {
            return new NetworkCommand() {
                @Override
                public void onNotify() {
                    Logger2.info("CGBadWebRtcNetworkMonitorStrategy", "getCommandIfOutOfThreshold onNotify");
                    // onNotify only reports the event; the user-visible toast is left to execute.
                    DcEventReporter.getInstance().report(true, "networkQualityBad", 1);
                }

                @Override
                public void execute() {
                    Logger2.info("CGBadWebRtcNetworkMonitorStrategy", "getCommandIfOutOfThreshold execute");
                    ToastUtils.show("当前网络状态差，可切换至稳定网络以流畅游戏");
                }
            };
        }
        return null;
    }
}
