/*
 * Holds one playback statistics snapshot: audio and video stream results, a delay breakdown, CPU
 * usage, lag figures and the relay server. Every delay field starts at -1 and relaySvr at an empty
 * string until set. PlayStreamStatisticsResult, PlayAudioSpecificInfo and PlayVideoSpecificInfo
 * are non-static inner classes, so each instance belongs to an enclosing PlayMediaStatistics.
 * PlayerDelayInfo and the two enums are static.
 */
package com.landalia.sdk;

public class PlayMediaStatistics {
    // 音频流统计信息
    public PlayStreamStatisticsResult a = new PlayStreamStatisticsResult();
    // 视频流统计信息
    public PlayStreamStatisticsResult v = new PlayStreamStatisticsResult();
    // 延时信息
    public PlayerDelayInfo delayInfo = new PlayerDelayInfo();
    // 本应用CPU占用率
    public double cpuAppUseage;
    // 系统总CPU占用率
    public double cpuTotalUseage;
    // 卡顿时长
    public int avgLagTime;
    // 卡顿次数
    public int avgLagCount;
    // 中继服务器信息
    public String relaySvr = "";

    /**
     * Static nested, so it can be created without an enclosing PlayMediaStatistics.
     */
    public static class PlayerDelayInfo {
        // 端到端的延时
        public int fullDelay = -1;
        // 服务器到播放端的延时
        public int player2serverDelay = -1;
        // 推流端到服务器的延时
        public int publisher2serverDelay = -1;
        // 推流端处理时长
        public int publisherProcessDelay = -1;
        // 收帧延时
        public int recvframeDelay = -1;
        // 等待解码时长
        public int wait2decodeDelay = -1;
        // 播放端完整帧延时
        public int playerCompleteFrameDelay = -1;
        // 播放端解码耗时
        public int playerDecodeDelay = -1;
    }

    public enum CodecHw {
        // 未知解码方式
        UNKNOWN,
        // 硬件解码
        HARDWARE,
        // 软件解码
        SOFTWARE,
    }

    /**
     * 当前使用的视频像素格式及封包格式
     */
    public enum CodecPixFmt {
        // 未知信息
        UNKNOWN,
        // H264 YUV420
        H264_YUV420,
        // H264 YUV444
        H264_YUV444,
        // H265 YUV420
        H265_YUV420,
        // H265 YUV444
        H265_YUV444
    }

    /**
     * Code outside this class can create one only through an existing PlayMediaStatistics, as
     * outer.new PlayStreamStatisticsResult(); its as and vs fields share that same enclosing
     * instance.
     */
    public class PlayStreamStatisticsResult {
        // 流状态
        public int streamState;
        // 网络状态
        public int streamNetworkQuality;
        // 接收流媒体数据的时长
        public int streamTime;
        // 接收的总字节数
        public float rxBytes;
        // 接收的总包数
        public int pktCount;
        // 接收的累计丢包数
        public int pktLostCount;
        // 接收的丢包率
        public int pktLostRate;
        // 当前码率
        public float codecBitRate;
        // 传输码率
        public float transBitRate;
        // 当前渲染帧率
        public float renderFrameRate;
        // 解码帧率
        public float codecFrameRate;
        // 解码输入帧率
        public float codecInFrameRate;
        // 流媒体数据抖动
        public int jitter;
        // 媒体流ID
        public int ssrc;
        // 音频信息
        public PlayAudioSpecificInfo as = new PlayAudioSpecificInfo();
        // 视频信息
        public PlayVideoSpecificInfo vs = new PlayVideoSpecificInfo();
    }

    public class PlayAudioSpecificInfo {
        // 采样率
        public int samplerate;
        // 声道数
        public int channel;
        // 音量
        public int volume;
        // 实时音量
        public short realTimeVolume;
    }


    /**
     * codecHw and codecPixFmt have no initializer, so they stay null until assigned rather than
     * starting at UNKNOWN.
     */
    public class PlayVideoSpecificInfo {
        // 视频解码方式信息
        public CodecHw codecHw;
        // 视频编码和封包格式
        public CodecPixFmt codecPixFmt;
        // 媒体流宽，单位：像素
        public int width;
        // 媒体流高，单位：像素
        public int height;
        public int videoSr;
    }
}
