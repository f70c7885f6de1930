/*
 * Wires the BAD and NOT_GOOD strategies, a cooldown strategy and a quality calculator into a
 * CGWebRtcNetworkQualityMonitorImpl, then forwards raw WebRTC quality samples to it. startMonitor
 * has to run first: it reads two switches, builds the config and only then creates the inner
 * monitor. addWebRtcNetworkQuality passes each sample straight through. The calculator maps each
 * sample value to BAD, NOT_GOOD or GOOD.
 */
package com.tencent.assistant.cloudgame.privelin.monitor;

import com.tencent.assistant.cloudgame.api.SwitchProvider;
import com.tencent.assistant.cloudgame.api.engine.ICGEngine;
import com.tencent.assistant.cloudgame.api.monitor.CGWebRtcNetworkQualityMonitorConfig;
import com.tencent.assistant.cloudgame.api.monitor.CGWebrtcNetworkQuality;
import com.tencent.assistant.cloudgame.api.monitor.ICGWebRtcNetworkCalculator;
import com.tencent.assistant.cloudgame.api.monitor.ICGWebRtcNetworkQualityMonitor;
import logging.Logger2;
import com.tencent.assistant.cloudgame.core.monitor.CGWebRtcNetworkQualityMonitorImpl;

/**
 * 基于webRtc的网络质量监控，主要是实现了好、一般、较差的策略
 *
 * <pre>
 *     弹窗执行策略
 *     一般：弹窗气泡：当前网络状态不佳，可尝试切换标清画质流畅游戏
 *     较差：弹窗气泡：当前网络状态差，可切换至稳定网络以流畅游戏
 * </pre>
 */
public class CGPriveLinWebRtcNetworkMonitor {

    private static final String TAG = "CGPriveLinWebRtcNetworkMonitor";

    /**
     * These are sample bounds for the calculator below. They are separate from the strategies'
     * getPriority values, even though those also return 2 and 3.
     */
    private static final int QUALITY_BAD = 2;
    private static final int QUALITY_NOT_GOOD = 3;


    /**
     * 一个检测周期包含的次数
     */
    private static final int DETECTION_CYCLE = 10;

    /**
     * 触发执行命令的阈值
     */
    private static final int EXECUTE_THRESHOLD = 5;

    /**
     * 首帧后延迟开始检测的时间
     */
    private static final long DELAY_MILLS_AFTER_FIRST_FRAME = 5 * 1000;

    /**
     * 内部监控
     */
    private ICGWebRtcNetworkQualityMonitor monitor;

    /**
     * Returns early when the monitor switch is off, which leaves monitor null. The
     * prohibit-execute switch also defaults to true, so true is passed to
     * configProhibitExecuteCommand unless that switch is set otherwise.
     */
    public void startMonitor(ICGEngine cgEngine) {
        boolean webRtcNetworkQualityMonitorSwitch =
                SwitchProvider.getBoolean("key_webrtc_network_quality_monitor", true);
        if (!webRtcNetworkQualityMonitorSwitch) {
            Logger2.i(TAG, "webRtcNetworkQualityMonitorSwitch close");
            return;
        }
        boolean isProhibitExecuteCommand = SwitchProvider.getBoolean(
                "key_webrtc_network_quality_monitor_prohibit_execute_command",
                true);
        Logger2.i(TAG, "isProhibitExecuteCommand " + isProhibitExecuteCommand);
        // Each startMonitor call builds new strategy, cooldown and calculator instances, so every
        // started monitor begins with a cooldown count of zero.
        CGWebRtcNetworkQualityMonitorConfig config = new CGWebRtcNetworkQualityMonitorConfig.Builder()
                .addWebrtcNetworkQualityStrategy(new CGBadWebRtcNetworkMonitorStrategy())
                .addWebrtcNetworkQualityStrategy(new CGNotGoodWebRtcNetworkMonitorStrategy())
                .configExecuteCommandThreshold(EXECUTE_THRESHOLD)
                .configDetectionCycleByCounts(DETECTION_CYCLE)
                .configColdDownStrategy(new CGPriveLinWebRtcNetworkColdDownStrategy())
                .configDelayMillsAfterFirstFrame(DELAY_MILLS_AFTER_FIRST_FRAME)
                .configProhibitExecuteCommand(isProhibitExecuteCommand)
                .configWebRtcNetworkCalculator(new ICGWebRtcNetworkCalculator() {
                    @Override
                    public CGWebrtcNetworkQuality calculate(double percentage) {
                        // Both checks use <=, so a boundary value falls into the lower quality.
                        // Example: 1.5 or 2 gives BAD, 2.5 or 3 gives NOT_GOOD, and 3.5 gives
                        // GOOD.
                        if (percentage <= QUALITY_BAD) {
                            return CGWebrtcNetworkQuality.BAD;
                        } else if (percentage <= QUALITY_NOT_GOOD) {
                            return CGWebrtcNetworkQuality.NOT_GOOD;
                        } else {
                            return CGWebrtcNetworkQuality.GOOD;
                        }
                    }
                })
                .create();
        // Each call replaces the monitor, so later samples go to the most recently started one.
        monitor = new CGWebRtcNetworkQualityMonitorImpl();
        // The config and the engine go to the inner monitor, which then receives samples only
        // through addWebRtcNetworkQuality.
        monitor.startMonitor(config, cgEngine);
    }

    /**
     * Samples added before startMonitor has run, or while the switch is off, are dropped.
     */
    public void addWebRtcNetworkQuality(double percentage) {
        if (monitor != null) {
            // Samples are forwarded as raw values; turning them into a quality level is left to
            // the calculator configured in startMonitor.
            monitor.addWebRtcNetworkQuality(percentage);
        }
    }

}
