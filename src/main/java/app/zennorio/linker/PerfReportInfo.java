/*
 * Wraps one engine perf info object with the time it was taken, the terminal info and bitrate
 * bounds given to it, and an elapsed-realtime stamp. Most getters read fields of the perf info at
 * call time instead of copying them, so a sample reflects that object as it is when read. The
 * no-argument constructor makes a fresh perf info stamped with the current wall-clock time, with
 * no terminal info and zero bitrates and elapsed time. The frame list starts empty, and no method
 * here adds to it.
 */
package app.zennorio.linker;

import com.tencent.assistant.zennorio.api.bean.CGHeartBeatPlayPerfInfo;
import com.tencent.assistant.zennorio.api.bean.CustomTerminalInfo;
import com.tencent.assistant.zennorio.api.bean.VideoFrameWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * One stream performance sample of a session, as the heartbeat reports carry it: the engine's perf
 * info, when it was taken, the terminal info and bitrate range then in force, and the freezes and
 * frames it saw. The empty form only tags a report.
 */
public class PerfReportInfo {

    private final CGHeartBeatPlayPerfInfo perfInfo;
    private final long timestamp;
    private final CustomTerminalInfo terminalInfo;
    private final int minBitrate;
    private final int maxBitrate;
    private final long elapsedRealtime;
    private final List<VideoFrameWrapper> frameWrappers = new ArrayList<>();

    public PerfReportInfo() {
        // perfInfo is never null on this path, so the perf getters work on a tagging report too;
        // terminalInfo is null.
        this(new CGHeartBeatPlayPerfInfo(), System.currentTimeMillis(), null, 0, 0, 0);
    }

    public PerfReportInfo(CGHeartBeatPlayPerfInfo perfInfo, long timestamp, CustomTerminalInfo terminalInfo,
                          int minBitrate, int maxBitrate, long elapsedRealtime) {
        // perfInfo is stored without a null check, and the derived getters dereference it, so a
        // null here throws on the first such read.
        this.perfInfo = perfInfo;
        this.timestamp = timestamp;
        this.terminalInfo = terminalInfo;
        this.minBitrate = minBitrate;
        this.maxBitrate = maxBitrate;
        this.elapsedRealtime = elapsedRealtime;
    }

    public CGHeartBeatPlayPerfInfo getPerfInfo() {
        return perfInfo;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public CustomTerminalInfo getTerminalInfo() {
        return terminalInfo;
    }

    public int getMinBitrate() {
        return minBitrate;
    }

    public int getMaxBitrate() {
        return maxBitrate;
    }

    /** Milliseconds of play this sample covers. */
    public long getDuration() {
        return perfInfo.pVideoPlayTime;
    }

    public long getElapsedRealtime() {
        return elapsedRealtime;
    }

    public String getBattleId() {
        // Every sample reports an empty battle id; nothing in this class holds one.
        return "";
    }

    public long getFramesDropped() {
        return perfInfo.pVideoFramesDropped;
    }

    public long getFramesReceived() {
        return perfInfo.pVideoFramesReceived;
    }

    public long getPacketsLost() {
        return perfInfo.pVideoPacketsLost;
    }

    public long getPacketsReceived() {
        return perfInfo.pVideoPacketsReceived;
    }

    public long getFreezeCount() {
        return perfInfo.pVideoFreezeCount;
    }

    public long getFreezeDuration() {
        // The field is scaled by 1000 and cast to long, which truncates, so 1.2345 gives 1234.
        return (long) (perfInfo.pVideoTotalFreezesDuration * 1000);
    }

    public double getLargeFreezeCount() {
        // Returned as a double, unlike the other counts, and read from the perf info's
        // last-10-seconds freeze field.
        return perfInfo.pVideoFreezeDuringLast10s;
    }

    public long getLargeFreezeDuration() {
        return perfInfo.pVideoStutterLatency;
    }

    public List<VideoFrameWrapper> getFrameWrappers() {
        // This is the field itself, not a copy.
        return frameWrappers;
    }
}
