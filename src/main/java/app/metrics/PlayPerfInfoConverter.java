package app.metrics;

import com.tencent.assistant.zennorio.api.bean.CGHeartBeatPlayPerfInfo;
import com.tencent.gamematrix.gmcg.api.model.GmCgPlayPerfInfo;

/**
 * Turns a gmcg perf sample into the heartbeat report's perf info.
 */
public final class PlayPerfInfoConverter {

    private PlayPerfInfoConverter() {
    }

    public static CGHeartBeatPlayPerfInfo convert(GmCgPlayPerfInfo perf) {
        CGHeartBeatPlayPerfInfo info = new CGHeartBeatPlayPerfInfo();
        if (perf == null) {
            return info;
        }
        info.pAudioBitrate = perf.pAudioBitrate;
        info.pAudioPacketsLost = (int) perf.pAudioPacketsLost;
        info.pAudioPacketsReceived = perf.pAudioPacketsReceived;
        info.pBitrate = perf.pBitrate;
        info.pReportTimestamp = perf.pReportTimestamp;
        info.pRealNetFreeFlow = perf.pRealNetFreeFlow;
        info.pSupportNetFreeFlow = perf.pSupportNetFreeFlow;
        info.pVideoAverageFrameRate = perf.pVideoAverageFrameRate;
        info.pVideoAverageBitRate = perf.pVideoAverageBitRate;
        info.pVideoAverageRtt = perf.pVideoAverageRtt;
        info.pVideoBitrate = perf.pVideoBitrate;
        info.pVideoBytesReceived = perf.pVideoBytesReceived;
        info.pVideoFramesDropped = perf.pVideoFramesDropped;
        info.pVideoFramesReceived = perf.pVideoFramesReceived;
        info.pVideoFreezeCount = perf.pVideoFreezeCount;
        info.pVideoPacketsLost = (int) perf.pVideoPacketsLost;
        info.pVideoPacketsReceived = perf.pVideoPacketsReceived;
        info.pVideoPlayTime = perf.pVideoPlayTime;
        info.pVideoStutterLatency = perf.pVideoStutterLatency;
        info.pVideoTotalFreezesDuration = perf.pVideoTotalFreezesDuration;
        return info;
    }
}
