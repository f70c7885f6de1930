/*
 * A plain holder of public mutable fields with no methods or logic. Callers fill and read the
 * fields directly. Numeric fields start at zero, the booleans at false and the carrier strings at
 * null, so a zero value cannot be told apart from one that was never set.
 */
package com.tencent.assistant.cloudgame.api.bean;

/**
 * The stream performance of a session in the SDK's own form, copied from the provider's sample.
 */
public class CustomGmCgPlayPerfInfo {
    public long pVideoFirstFrameRenderDelay;
    /**
     * Stored as a double, so fractional values are kept as they are.
     */
    public double pVideoDecodeTimeMs;
    public double pVideoFramerate;
    public long pVideoBitrate;
    public long pVideoFramesDecoded;
    public long pVideoFramesDropped;
    public long pVideoFramesReceived;
    public long pVideoPacketsReceived;
    public long pVideoPacketsLost;
    public int pVideoFrameWidth;
    public int pVideoFrameHeight;
    public long pVideoRtt;
    public int pDecodeType;
    public double pVideoAverageFrameRate;
    public double pVideoAverageDecodeTimeMs;
    public long pVideoAverageBitRate;
    public long pVideoAverageRtt;
    public long pVideoBytesReceived;
    public long pVideoPlayTime;
    public int pVideoFreezeCount;
    public double pVideoTotalFreezesDuration;
    public int pVideoFreezeDuringLast10s;
    public long pVideoStutterLatency;
    public long pAudioPacketsLost;
    public long pAudioPacketsReceived;
    public double pAudioPacketsLossPercentage;
    public long pAudioBitrate;
    public long pReportTimestamp;
    public long pBitrate;
    /**
     * Starts as null, unlike the numeric fields, so readers should expect null here when no
     * carrier was set.
     */
    public String pLocalNetCarrier;
    public String pRemoteNetCarrier;
    public boolean pSupportNetFreeFlow;
    public boolean pRealNetFreeFlow;
    public int pTgpaPingValue;
}
