/*
 * Starts WebRTC network-quality monitoring for a game engine when the config switch allows it, and
 * forwards percentage samples to the monitor. start builds a StrategyMonitorConfig from the BAD
 * and NOT_GOOD strategies, a cooldown, sampling settings and a resolver, then launches a
 * MonitorLauncher. updatePercentage does nothing until start has created the monitor.
 */
package network;

import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import com.tencent.assistant.cloudgame.api.monitor.CGWebrtcNetworkQuality;

import app.zennorio.linker.ConfigSwitch;

import monitorimpl.MonitorLauncher;

import monitor.QualityResolver;
import monitor.StrategyMonitor;
import monitor.StrategyMonitorConfig;

import logging.Logger2;
public class WebRtcNetworkQualityMonitor {

    private StrategyMonitor strategyMonitor;

    public void updatePercentage(double percentage) {
        if (strategyMonitor != null) {
            strategyMonitor.update(percentage);
        }
    }

    public void start(GameEngine engine) {
        // The switch defaults to enabled; when it is off, start returns before creating a monitor,
        // so later updatePercentage calls are dropped.
        if (!ConfigSwitch.isEnabled("key_webrtc_network_quality_monitor", true)) {
            Logger2.info("CGPriveLinWebRtcNetworkMonitor", "webRtcNetworkQualityMonitorSwitch close");
            return;
        }
        // This switch also defaults to true, in which case the config is told to prohibit
        // executing commands.
        boolean isProhibitExecuteCommand = ConfigSwitch.isEnabled("key_webrtc_network_quality_monitor_prohibit_execute_command", true);
        Logger2.info("CGPriveLinWebRtcNetworkMonitor", "isProhibitExecuteCommand " + isProhibitExecuteCommand);
        StrategyMonitorConfig config = new StrategyMonitorConfig.Builder()
                .addStrategy(new BadWebRtcNetworkMonitorStrategy())
                .addStrategy(new NotGoodWebRtcNetworkMonitorStrategy())
                .setWindowSize(5)
                .setMaxSamples(10)
                .setColdDown(new WebRtcNetworkColdDownStrategy())
                .setIntervalMs(5 * 1000)
                .setProhibitExecuteCommand(isProhibitExecuteCommand)
                .setQualityResolver(new QualityResolver() {
                    @Override
                    public CGWebrtcNetworkQuality resolve(double percentage) {
                        // Bounds are inclusive: 1.5 or 2 resolve to BAD, 2.5 or 3 to NOT_GOOD, and
                        // 3.5 to GOOD.
                        if (percentage <= 2) {
                            return CGWebrtcNetworkQuality.BAD;
                        }
                        if (percentage <= 3) {
                            return CGWebrtcNetworkQuality.NOT_GOOD;
                        }
                        return CGWebrtcNetworkQuality.GOOD;
                    }
                })
                .build();
        strategyMonitor = new MonitorLauncher();
        strategyMonitor.launch(config, engine);
    }
}
