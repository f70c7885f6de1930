/*
 * Holds the values of one report, set one at a time through the setters; addTo copies every field
 * into a report map under a fixed "uni_" key. A field that was never set keeps its Java default,
 * which is 0, or null for decodeType, while resolution starts as "0x0". addTo only puts, so it
 * replaces entries with the same keys and leaves every other entry alone.
 */
package perf;

import java.util.Map;

/**
 * The averages of one heartbeat's play-perf samples, as they go into a report.
 */
public class PerfStats {

    private long videoBitrate;
    private double frameRate;
    private int rttMs;
    /**
     * When setResolution is never called, the report carries "0x0" rather than null.
     */
    private String resolution = "0x0";
    /**
     * The only field that can still be null when addTo runs; a map that refuses null values throws
     * when it is put.
     */
    private String decodeType;
    private int decodeModel;
    private int hwDecode;
    private int freezeCount;
    /**
     * freezeDuration and freezeDurationMs are separate values under separate keys; the code never
     * derives one from the other.
     */
    private int freezeDuration;
    private int freezeDurationMs;
    private int framesDropped;
    private int framesReceived;
    private int packetsReceived;
    private int packetsLost;
    private int bandwidth;
    private long totalBitrate;
    private long audioBitrate;
    private int decodeTimeMs;
    private long stutterLatency;
    private int packetsLossPercent;
    private double quality;

    /** Puts every value into the report map under its report key. */
    public static void addTo(Map<String, Object> map, PerfStats stats) {
        // stats must not be null. Each put boxes the field by its type, so the map gets a Long for
        // videoBitrate, a Double for frameRate and an Integer for rttMs.
        map.put("uni_bit_rate", stats.videoBitrate);
        map.put("uni_frame_rate", stats.frameRate);
        map.put("uni_network_rtt", stats.rttMs);
        map.put("uni_video_resolution", stats.resolution);
        map.put("uni_decode_type", stats.decodeType);
        map.put("uni_decode_model", stats.decodeModel);
        map.put("uni_hw_decode", stats.hwDecode);
        map.put("uni_freeze_count", stats.freezeCount);
        map.put("uni_freeze_duration", stats.freezeDuration);
        map.put("uni_freeze_duration_ms", stats.freezeDurationMs);
        map.put("uni_frame_dropped", stats.framesDropped);
        map.put("uni_frame_received", stats.framesReceived);
        map.put("uni_packets_received", stats.packetsReceived);
        map.put("uni_packets_lost", stats.packetsLost);
        // The key is not named after the field: bandwidth goes in as "uni_network_width".
        map.put("uni_network_width", stats.bandwidth);
        map.put("uni_total_bit_rate", stats.totalBitrate);
        map.put("uni_audio_bit_rate", stats.audioBitrate);
        map.put("uni_decode_time", stats.decodeTimeMs);
        map.put("uni_stutter_latency", stats.stutterLatency);
        // packetsLossPercent goes in as "uni_packets_lost_rate", unchanged; a reader of that key
        // gets a whole-number percent.
        map.put("uni_packets_lost_rate", stats.packetsLossPercent);
        map.put("uni_webrtc_network_quality", stats.quality);
    }

    /**
     * Setters store what they are given without range checks, so a negative value reaches the
     * report unchanged.
     */
    public void setVideoBitrate(long videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public void setFrameRate(double frameRate) {
        this.frameRate = frameRate;
    }

    public void setRttMs(int rttMs) {
        this.rttMs = rttMs;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setDecodeType(String decodeType) {
        this.decodeType = decodeType;
    }

    public void setDecodeModel(int decodeModel) {
        this.decodeModel = decodeModel;
    }

    public void setHwDecode(int hwDecode) {
        this.hwDecode = hwDecode;
    }

    public void setFreezeCount(int freezeCount) {
        this.freezeCount = freezeCount;
    }

    public void setFreezeDuration(int freezeDuration) {
        this.freezeDuration = freezeDuration;
    }

    public void setFreezeDurationMs(int freezeDurationMs) {
        this.freezeDurationMs = freezeDurationMs;
    }

    public void setFramesDropped(int framesDropped) {
        this.framesDropped = framesDropped;
    }

    public void setFramesReceived(int framesReceived) {
        this.framesReceived = framesReceived;
    }

    public void setPacketsReceived(int packetsReceived) {
        this.packetsReceived = packetsReceived;
    }

    public void setPacketsLost(int packetsLost) {
        this.packetsLost = packetsLost;
    }

    public void setBandwidth(int bandwidth) {
        this.bandwidth = bandwidth;
    }

    public void setTotalBitrate(long totalBitrate) {
        this.totalBitrate = totalBitrate;
    }

    public void setAudioBitrate(long audioBitrate) {
        this.audioBitrate = audioBitrate;
    }

    public void setDecodeTimeMs(int decodeTimeMs) {
        this.decodeTimeMs = decodeTimeMs;
    }

    public void setStutterLatency(long stutterLatency) {
        this.stutterLatency = stutterLatency;
    }

    public void setPacketsLossPercent(int packetsLossPercent) {
        this.packetsLossPercent = packetsLossPercent;
    }

    public void setQuality(double quality) {
        this.quality = quality;
    }
}
