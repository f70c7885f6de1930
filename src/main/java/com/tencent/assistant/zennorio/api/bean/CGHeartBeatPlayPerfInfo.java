/*
 * A flat record of playback and network measurements, held in public fields with no methods, so
 * callers write and read the fields directly. Most fields start at Java zero or false. The
 * exceptions are the network quality, which starts at 5, the two carriers, which start at
 * "unknown", the ping, which is a string starting at "-1", and the codec config, which starts
 * empty.
 */
package com.tencent.assistant.zennorio.api.bean;

public class CGHeartBeatPlayPerfInfo {

    public long pAudioBitrate;
    public int pAudioPacketsLost;
    public int pAudioPacketsLossPercentage;
    public long pAudioPacketsReceived;
    public long pBitrate;
    public String pDecodeType;
    public int pDecodeModel;
    public boolean pRealNetFreeFlow;
    public long pReportTimestamp;
    /**
     * Stored as a short, so it holds values only up to 32767.
     */
    public short pRoundTripLatency;
    public int pSrType;
    public boolean pSupportNetFreeFlow;
    public long pVideoAverageBitRate;
    public long pVideoAverageDecodeTimeMs;
    public double pVideoAverageFrameRate;
    public long pVideoAverageRtt;
    public long pVideoBitrate;
    public long pVideoBytesReceived;
    public int pVideoDecodeTimeMs;
    public long pVideoFirstFrameRenderDelay;
    public long pVideoFrameHeight;
    public long pVideoFrameWidth;
    public double pVideoFramerate;
    public long pVideoFramesDecoded;
    public long pVideoFramesDropped;
    public long pVideoFramesReceived;
    public long pVideoFreezeCount;
    public boolean pVideoFreezeIsPeriodic = false;
    public double pVideoFreezeDuringLast10s;
    public int pVideoPacketsLossPercentage;
    public int pVideoPacketsLost;
    public long pVideoPacketsReceived;
    public long pVideoPlayTime;
    public long pVideoRtt;
    public long pVideoStutterLatency;
    public double pVideoTotalFreezesDuration;
    public int pVideoTotalFreezesDurationMS;
    public int pWebrtcNetworkBandwidth;
    /**
     * Starts at 5, not 0, so an unset record reports 5.
     */
    public double pWebrtcNetworkQuality = 5;
    public String pLocalNetCarrier = "unknown";
    public String pRemoteNetCarrier = "unknown";
    /**
     * The ping is kept as text, and "-1" is its unset value, not a number.
     */
    public String pTgpaPingValue = "-1";
    public String pGameCodecConfig = "";
    public boolean pUsingVDecoder = false;
    public boolean pShouldUseHwDecodeFromVideoConfig = false;
    public boolean pShouldUseH265FromVideoConfig = false;
    public boolean pShouldUseH265FromCodecConfig = false;

    /**
     * These explicit zeros equal the Java defaults. The jank fields below them start at 0 as well.
     */
    public double pPerfdogStutter = 0;
    public double pPerfdogJankDuration;
    public double pPerfdogPotentialJankDuration;
    public double pLostRateNet = 0;
    public double pLostRateFinal = 0;
}
