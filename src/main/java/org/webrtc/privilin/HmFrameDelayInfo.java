/*
 * Holds one sampling interval's receive-side video, audio and network statistics, filled through
 * setters and read back as raw values, derived rates or one pipe-separated report line. Cumulative
 * counters move their current value into a matching last field on each set, so loss rate, FEC
 * percentages, frame size, per-candidate-pair bitrate and jank or freeze deltas all cover the span
 * between the last two setter calls. Jank values reported by name land in JankInfo through
 * reflection, and their per-field deltas are kept next to them. clone gives an independent copy of
 * every mutable member, so a snapshot can be reported while the live object keeps being updated.
 * Each counter setter should be called once per interval, before the derived getters or
 * toReportString read them.
 */
package org.webrtc.privilin;

import org.webrtc.haima.HmOriginVideoInfo;

import java.lang.reflect.Field;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Implements Cloneable for clone below; clone stays protected, so only this class, its subclasses
 * and classes in the same package can call it.
 */
public class HmFrameDelayInfo implements Cloneable {
   
       
    /**
     * Byte counters for one candidate pair, keyed in ssrcStats by local id followed by remote id;
     * updateTotalBitrate fills it and getTotalBitrate sums its bitrateSsrc.
     */
    static class HmRtcSsrcStats {        
        /**
         * Running total from the previous updateTotalBitrate call for this key; 0 on the first
         * call, so the first bitrate covers the whole total.
         */
        public long lastBytesRecved;
        /**
         * Latest running byte total as passed to updateTotalBitrate.
         */
        public long bytesRecved;
        /**
         * (bytesRecved - lastBytesRecved) / timeDiff, in whatever unit per whatever time unit the
         * caller's timeDiff implies.
         */
        public long bitrateSsrc;        
    }     


    /**
     * Only set and read through setBitrateAudio and getBitrateAudio and printed in the report; it
     * gets no delta handling.
     */
    private long bitrateAudio;
    private long packetsLost;
    private long packetsReceived;
    /**
     * Previous values of packetsLost and packetsReceived, moved over by their setters;
     * getPkgLostRate, getFecRecoveredPercent and getFecPacketsPercent subtract them.
     */
    private long lastPacketsLost;
    private long lastPacketsReceived;
    private long fecPackets;
    private long lastFecPackets;
    private long fecRecovered;
    private long lastfecRecovered;
    /**
     * Previous bytesVideoReceived; getReceiveFrameSize divides the byte delta by the frame delta.
     */
    private long lastVideoBytesReceived;
    private long bytesVideoReceived;
    private long lastAudioBytesReceived;
    private long bytesAudioReceived;
    /**
     * Set and returned, but toReportString prints currentRoundTripTime instead, not this field.
     */
    private long netTime;        //net:
    private int decodeTime;      //de:
    private int renderTime;      //en:
    private long delayTime;      //en_e:
    private long nowDelayTime;   //now_en_e:
    /**
     * Drives both isValid, which needs it between 1 and 9999, and the RTT term of
     * estimateNetLevel.
     */
    private long currentRoundTripTime; // net2:
    /**
     * Its setter moves the old value into lastFramesDecoded, so this count and lastFramesDecoded
     * always form one pair.
     */
    private int reciveFrameCount;    // recvCnt:
    /**
     * Despite its name this holds the previous reciveFrameCount, not a separate decoded counter.
     */
    private long lastFramesDecoded;

    private long jitterBuffer; // jitterBuffer

    /**
     * Cached result of the last getReceiveFrameSize call; toReportString prints the field
     * directly, so the report shows 0 until that getter has run.
     */
    private long receiveFrameSize;
    private long discardFrameCount;
    private int discardFrameRate;
    private int frameSize;
    private long pliSent;
    private long nacksSent;
    private long frameWidthReceived;
    private long frameHeightReceived;
    private int gameFps;
    private int gameRealFps; // fpsReal:
    private long frameRateOutput; //rout:
    private long realFrameRateOutput; //rrout:
    private long frameRateDecode; //rde:
    private long realFrameRateDecode; //rrde:
    private int frameRateEglRender;//erend:采用egl方式的获取的实际帧率
    private String contentType;
    private String codecName;
    private String codecImplementationName;
    /**
     * Written by setNetJitterDelay and printed in the report just before the origin video report
     * string.
     */
    private int jitterDelay;

    private long videBitrate; //vbitrate:
    private int freezeCount; // freezCnt:
    private int freezeDuration; // freezDur: 非Java端计算的卡顿信息。
    private int jankCount; // jankCnt:
    private int jankDuration; // jankDur:
    private int decodeVariance; // derang:
    private int renderVariance; // erang:
    private int audioLevel;

    private int audioCaptureDelay;
    private int audioDecodeDelay;
    private String audioDeviceState;
    private int audioEncodeDelay;
    private int audioRenderDelay;
    private int uploadAvgEncodeDelayMs;


    // DELAY
    private int videoCaptureDelay;
    private int videoDecodeDelay;
    private int videoEncodeDelay;
    private int videoRenderDelay;
    private long targetDelay;
    private int remoteToLocalClockOffset;

    // CPU相关的信息
    private int systemCpu;
    private int privilinCpu;

    // 卡顿信息，FromJava为Java端计算的。
    private int lastFreezeDuration;
    /**
     * Previous jankDuration; getJankDurationDifference uses it only while the Java-side value has
     * never been set.
     */
    private int lastJankDuration;
    /**
     * -1 until the first setFreezeDurationFromJava call, which moves the initial
     * freezeDurationFromJava of 0 here; from then on the Java-side values win in every freeze
     * getter.
     */
    private int lastFreezeDurationFromJava = -1;
    private int lastJankDurationFromJava = -1;
    private int freezeDurationFromJava;
    private int jankDurationFromJava;

    // Streamer的统计用的各种Fps
    private long mStreamerInputFps;
    /**
     * 0 means not reported; the matching getters turn 0 into -1 so the report can tell missing
     * from a real value.
     */
    private long mStreamerSendFps;
    private long mStreamerVideoSendKbps;
    
    // 将视频采集到解码出视频的耗时，若数值为-1表示无效。
    private int intervalFromVideoCaptureToDecoded = -1;

    // 来自Operation的耗时信息
    private long operationDelayMs;

    /**
     * Never null: created here, replaced only by clone with a copy, and written through the
     * setOrigin* forwarders.
     */
    private HmOriginVideoInfo originVideoInfo = new HmOriginVideoInfo();

    /**
     * Concurrent map, because the clone and getTotalBitrate loops read while updateTotalBitrate
     * does a remove-then-put of the same key.
     */
    private ConcurrentHashMap<String, HmRtcSsrcStats> ssrcStats;
    
    /**
     * Builds the map and both JankInfo records before any setter or fillJankInfo can run;
     * fillJankInfo and clone expect both records to exist.
     */
    public HmFrameDelayInfo() {
        if(ssrcStats != null) {
            ssrcStats.clear();
        }
        // Each instance starts with its own empty candidate-pair map, so no bitrate is counted
        // until updateTotalBitrate runs.
        ssrcStats = new ConcurrentHashMap<>();

        // Resets a subset of fields to 0; the rest keep Java defaults or their initializers, such
        // as the -1 Java-side freeze and jank markers.
        initValue();

        // mJankInfo keeps the latest absolute jank values and mDiffJankInfo keeps the change
        // caused by the latest fillJankInfo for each field.
        mJankInfo = new JankInfo();
        mDiffJankInfo = new JankInfo();
    }

    /**
     * Only called from the constructor, so after construction these fields change only through
     * their setters.
     */
    private void initValue() {

        bitrateAudio = 0;

        netTime = 0;
        decodeTime = 0;
        renderTime = 0;
        reciveFrameCount = 0;
        frameSize = 0;

        delayTime = 0;
        nowDelayTime = 0;

        receiveFrameSize = 0;
        gameFps = 0;

        videBitrate = 0;
        
        audioLevel = 0;
    }

    /**
     * super.clone copies fields shallowly; the map, both JankInfo records and originVideoInfo are
     * replaced with fresh copies, so later updates to either object leave the other unchanged.
     * mJankInfoFields stays shared, which is harmless because it holds reflection handles, not
     * data.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Every primitive, String and last* field is carried over here, so deltas computed on the
        // clone match the original at the moment of cloning.
        Object object =  super.clone();

        HmFrameDelayInfo cloneOne = (HmFrameDelayInfo)object;
        // A fresh map for the clone; reusing the original's map would let updateTotalBitrate on
        // one object change the other's bitrate.
        cloneOne.ssrcStats = new ConcurrentHashMap<>();
        for(String sKey : ssrcStats.keySet()) {
            HmRtcSsrcStats oldSsrc = ssrcStats.get(sKey);
            // An entry can disappear between keySet and get, because updateTotalBitrate removes a
            // key before putting it back; such an entry is skipped.
            if(oldSsrc == null) {
                continue;
            }
            HmRtcSsrcStats newSsrc = new HmRtcSsrcStats();
            newSsrc.bitrateSsrc = oldSsrc.bitrateSsrc;
            newSsrc.bytesRecved = oldSsrc.bytesRecved;
            newSsrc.lastBytesRecved = oldSsrc.lastBytesRecved;
            cloneOne.ssrcStats.put(sKey,newSsrc);
        }

        // JankInfo fields are copied one by one by copyFrom, so a field missing there would come
        // out at its default in the clone.
        JankInfo jankInfo = new JankInfo();
        jankInfo.copyFrom(mJankInfo);
        cloneOne.mJankInfo = jankInfo;

        jankInfo = new JankInfo();
        jankInfo.copyFrom(mDiffJankInfo);
        cloneOne.mDiffJankInfo = jankInfo;

        // Copied with copyFrom as well, so the clone's report string does not follow later origin
        // setter calls.
        HmOriginVideoInfo originInfo = new HmOriginVideoInfo();
        originInfo.copyFrom(originVideoInfo);
        cloneOne.originVideoInfo = originInfo;

        return cloneOne;
    }

    /**
     * Percent of packets expected in the interval that were lost, where expected is received delta
     * plus lost delta. Example: lost 10→15 and received 1000→1095 give 5 lost of 100 expected, so
     * 5.0.
     */
    private double getPkgLostRate() {
        double nLostPkgs = packetsLost - lastPacketsLost;
        // On the first sample the last values are 0, so the rate covers totals since the counters
        // started.
        double nExpectedPkgs = packetsReceived - lastPacketsReceived + nLostPkgs;
        // Fewer than one expected packet, for example no new traffic or counters that went back
        // down, returns -1 instead of dividing by zero or a negative.
        if (nExpectedPkgs < 1) {
            return -1;
        } else {
            return  nLostPkgs * 100 / nExpectedPkgs;
        }
    }

    /**
     * Scores the link from 1 to 100 as the lower of a loss score and an RTT score, truncated to
     * int. Example: 5% loss gives exp(0.1 - 0.625)*100 ≈ 59.2 and an RTT of 80 ms gives exp(1 -
     * 2)*100 ≈ 36.8, so the result is 36.
     */
    public int estimateNetLevel() {
        double lostRate = getPkgLostRate();
        // A loss rate of 0.8% or less, including the -1 "no data" value, reaches the cap of 100;
        // each further 8 points of loss divides the score by e.
        double expected = Math.min(Math.exp(0.1 - lostRate / 8) * 100, 100);
        double maxExpected = Math.max(expected, 1);
        // The RTT score is 100 for up to 40 ms and falls by a factor of e for each further 40 ms,
        // with a floor of 1.
        double netLevel = Math.min(maxExpected, Math.max(Math.min(Math.exp(1 - ((double)currentRoundTripTime) / 40.0) * 100, 100), 1));
        return (int)netLevel;
    }

    /**
     * Moves the previous total to lastAudioBytesReceived, which is only exposed through its
     * getter.
     */
    public void setBytesAudioReceived(long bytesAudioReceived) {
        lastAudioBytesReceived = this.bytesAudioReceived;
        this.bytesAudioReceived = bytesAudioReceived;
    }

    /**
     * Takes an int but keeps a long; it must be set once per interval, like setPacketsReceived,
     * for getFecPacketsPercent to cover one interval.
     */
    public void setFecPackets(int fecPackets) {
        lastFecPackets = this.fecPackets;
        this.fecPackets = fecPackets;
    }

    public void setFecRecovered(int fecRecovered) {
        lastfecRecovered = this.fecRecovered;
        this.fecRecovered = fecRecovered;
    }

    /**
     * Native-side freeze total; it is used only while setFreezeDurationFromJava has never been
     * called.
     */
    public void setFreezeDuration(int freezeDuration) {
        lastFreezeDuration = this.freezeDuration;
        this.freezeDuration = freezeDuration;
    }

    /**
     * The first call moves the initial 0 into lastFreezeDurationFromJava, which switches every
     * freeze getter to the Java-side values. Example: a first call with 500 gives a difference of
     * 500.
     */
    public void setFreezeDurationFromJava(int freezeDuration) {
        lastFreezeDurationFromJava = this.freezeDurationFromJava;
        this.freezeDurationFromJava = freezeDuration;
    }

    public void setJankDuration(int jankDuration) {
        lastJankDuration = this.jankDuration;
        this.jankDuration = jankDuration;
    }

    public void setJankDurationFromJava(int jankDuration) {
        lastJankDurationFromJava = this.jankDurationFromJava;
        this.jankDurationFromJava = jankDuration;
    }

    /**
     * Also stored in mJankInfo, because fillJankInfo only accepts names with the privilin or
     * Streamer_ prefix.
     */
    public void setOriginFreezeDuration(long freezeDuration) {
        originVideoInfo.setFreezeDuration(freezeDuration);
        mJankInfo.originBJankDurationMs = freezeDuration;
    }

    /**
     * Same mirroring as setOriginFreezeDuration; dumpJankInfo prints this value in its ori group.
     */
    public void setOriginJankDuration(long jankDuration) {
        originVideoInfo.setJankDuration(jankDuration);
        mJankInfo.originJankDurationMs = jankDuration;
    }

    /**
     * Calling this twice in one interval with the same total makes the next lost delta 0.
     */
    public void setPacketsLost(long packetsLost) {
        lastPacketsLost= this.packetsLost;
        this.packetsLost = packetsLost;
    }

    public void setPacketsReceived(long packetsReceived) {
        lastPacketsReceived = this.packetsReceived;
        this.packetsReceived = packetsReceived;
    }

    /**
     * The old count goes to lastFramesDecoded, the divisor base in getReceiveFrameSize.
     */
    public void setReciveFrameCount(int reciveFrameCount) {
        lastFramesDecoded = this.reciveFrameCount;
        this.reciveFrameCount = reciveFrameCount;
    }

    public void setVideoBytesReceived(long bytesVideoReceived) {
        lastVideoBytesReceived = this.bytesVideoReceived;
        this.bytesVideoReceived = bytesVideoReceived;
    }

    /**
     * FEC packets as an integer percent of packets received in the interval. Example: 1000
     * received and 37 FEC packets give 3, because integer division truncates.
     */
    public int getFecPacketsPercent() {
        int packetsDiff = (int)(packetsReceived - lastPacketsReceived);
        int fecPacketsDiff = (int)(fecPackets - lastFecPackets);

        if (packetsDiff <= 0) {
            return 0;
        }
        return fecPacketsDiff * 100 / packetsDiff;
    }

    /**
     * FEC-recovered packets as a percent of packets lost in the interval. Example: 8 lost and 6
     * recovered give 75; no new loss gives 0.
     */
    public int getFecRecoveredPercent() {
        int packetsDiff = (int)(packetsLost - lastPacketsLost);
        int fecRecoveredDiff = (int)(fecRecovered - lastfecRecovered);

        if (packetsDiff <= 0) {
            return 0;
        }
        return fecRecoveredDiff * 100 / packetsDiff;
    }

    /**
     * Freeze time added since the previous set, taken from the Java-side pair once it has been
     * set. Example: 1200→1500 gives 300, while a reset such as 1500→200 is clamped to 0.
     */
    public int getFreezeDurationDifference() {
        int diff = 0;
        // Once lastFreezeDurationFromJava is no longer -1, it stays 0 or above, so the native
        // values are never used again for this object.
        if (lastFreezeDurationFromJava >= 0) {
            diff = freezeDurationFromJava - lastFreezeDurationFromJava;
        } else {
            diff = freezeDuration - lastFreezeDuration;
        }
        // A total that went down, for example after a counter reset, would give a negative
        // duration, so it becomes 0.
        if (diff < 0) {
            diff = 0;
        }
        return diff;
    }

    public int getJankDurationDifference() {
        int diff = 0;
        if (lastJankDurationFromJava >= 0) {
            diff = jankDurationFromJava - lastJankDurationFromJava;
        } else {
            diff = jankDuration - lastJankDuration;
        }
        if (diff < 0) {
            diff = 0;
        }
        return diff;
    }

    /**
     * Loss rate as text with two decimals; both the -1 "no data" value and a true 0 come out as
     * "0.00".
     */
    public String getPacketsLostRate() {
        double lostRate =getPkgLostRate();
        // Skipping the formatter here also keeps a negative -1 out of the report.
        if(lostRate <= 0) {
            return "0.00";
        }
         // 保留两位小数
        DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        // Locale.US symbols force a dot as the decimal separator whatever the device locale.
        // Example: 5.125 becomes "5.13" with HALF_UP.
        String p = decimalFormat.format(lostRate);
        // p holds only digits and a dot, so as a format string it contains no specifiers and comes
        // back unchanged.
        return String.format(Locale.US, p);
    }

    /**
     * Average bytes per frame over the interval, stored in receiveFrameSize as a side effect.
     * Example: 150000 new bytes over 30 new frames give 5000.
     */
    public long getReceiveFrameSize() {        
        long byteDiff = bytesVideoReceived - lastVideoBytesReceived;
        long frameDiff = reciveFrameCount - lastFramesDecoded;
        // No new frames would mean dividing by zero, so the size is 0 then.
        if (frameDiff == 0) {
            receiveFrameSize = 0;
        } else {
            receiveFrameSize = byteDiff / frameDiff;
        }
        return receiveFrameSize;
    }

    /**
     * Sum of the last bitrate of every known candidate pair; pairs are never removed for good, so
     * a pair that has gone quiet keeps its last value in the sum.
     */
    public long getTotalBitrate() {
        if(ssrcStats.size() <= 0) {
            return 0;
        }
        long total = 0;
        for(String sKey : ssrcStats.keySet()) {
            HmRtcSsrcStats oldSsrc = ssrcStats.get(sKey);
            // Same concurrent-removal case as in clone: updateTotalBitrate briefly removes the key
            // before putting it back.
            if(oldSsrc == null) {
                continue;
            }
            total += oldSsrc.bitrateSsrc;
        }
        return total;
    }

    /**
     * True only when the RTT is between 1 and 9999 and nowDelayTime is positive; a negative
     * nowDelayTime is treated as 0 first.
     */
    public boolean isValid() {
        long enE = nowDelayTime <= 0 ? 0 : nowDelayTime;
        long netDelay = currentRoundTripTime;
        if(netDelay != 0 || decodeTime != 0 || renderTime != 0) {
            if(netDelay < 10000 && netDelay > 0 && enE > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the pipe-separated report line whose column order consumers rely on, so adding or
     * moving a column shifts every later one. It starts with the current wall-clock time in ms;
     * targetDelay appears twice; addStatis is joined to packetsLost with no separator and followed
     * by seven fixed zero columns; the origin report string follows jitterDelay directly; and the
     * jank and mDiffJankInfo columns hold deltas.
     */
    public String toReportString(int videoOprCount, String addStatis) {
        // The two duration sums in this chain are int additions done before string concatenation,
        // so each gives one numeric column. Example: jank 40 plus freeze 300 prints 340, not
        // 40300.
        StringBuffer info = new StringBuffer()
        .append(System.currentTimeMillis() + "|")
        .append(currentRoundTripTime + "|")
        .append(decodeTime + "|")
        // videoRenderDelay为0时使用renderTime
        .append((videoRenderDelay == 0? renderTime : videoRenderDelay) + "|")
        .append((delayTime <= 0 ? 0 : delayTime)  + "|")
        // ctrl60
        .append(targetDelay + "|")

        .append(receiveFrameSize + "|")
        //fpsr:
        .append(gameRealFps + "|")
        //fpsrr:
        .append(realFrameRateOutput + "|")
        // bitrate
        .append(videBitrate + "|")
        // queue
        .append(videoOprCount + "|")
        // ctrl_dtv
        .append(targetDelay + "|")
        //loss:
        .append(getPacketsLostRate()+ "|")
        //nack:
        .append(nacksSent + "|")
        // c_lost
        .append(packetsLost + addStatis + "|0|0|0|0|0|0|0")

        // statsfec:
        .append("|")
        .append(getFecPacketsPercent())
        .append("|")
        .append(getFecRecoveredPercent())
        .append("|")
        // ClockOffset:
        .append(remoteToLocalClockOffset + "|")
        // total_out_bitrate:
        .append(getTotalBitrate() + "|")
        // kousen:
        .append(pliSent + "|")
        // caton:
        .append(jankCount + "|")
        // caton2:
        .append(freezeCount + "|")
        // derang:
        .append(decodeVariance + "|")
        // erang:
        .append(renderVariance + "|")
        // jank + freeze:
        .append(getJankDuration() + getFreezeDuration() + "|")
        //rde:
        .append(realFrameRateDecode + "|")
        // GlesRenderFps:
        .append(frameRateEglRender + "|")
        // audioBitrate:
        .append(bitrateAudio + "|")
        // audioLeval:
        .append(audioLevel + "|")

        // InputCaptureFps:
        .append(getStreamerInputFps() + "|")
        // VideoNetSendFps:
        .append(getStreamerSendFps() + "|")
        // VideoNetSendBitKbps:
        .append(getStreamerSendKbps() + "|")
        // audioDevicesInfo:
        .append(audioDeviceState + "|")
        // webrtc cap delay
        .append(videoCaptureDelay + "|")
        .append(videoEncodeDelay + "|")
        // webrtc decode delay
        .append(videoDecodeDelay + "|")
        // webrtc render delay
        .append(videoRenderDelay + "|")
        // webrtc net jitter delay
        .append(jitterDelay)
        .append(originVideoInfo.getReportString())
        .append("|").append(privilinCpu)
        .append("|").append(systemCpu)
        .append("|").append(getJankDurationDifference() + getFreezeDurationDifference())
        // 从视频采集到解码的耗时，若数值为-1表示无效。
        .append("|").append(intervalFromVideoCaptureToDecoded)
        .append("|").append(mDiffJankInfo.privilinSmallJankNum)
        .append("|").append(mDiffJankInfo.privilinSmallJankDuration)
        .append("|").append(mDiffJankInfo.privilinRecvSJankDuration)
        .append("|").append(mDiffJankInfo.privilinRecvJankDuration)
        .append("|").append(mDiffJankInfo.privilinRecvBJankDuration)
        .append("|").append(mDiffJankInfo.privilinDecSJankDuration)
        .append("|").append(mDiffJankInfo.privilinDecJankDuration)
        .append("|").append(mDiffJankInfo.privilinDecBJankDuration)
        .append("|").append(mDiffJankInfo.Streamer_utcTimeMs)
        .append("|").append(mDiffJankInfo.Streamer_captureSJankDurationMs)
        .append("|").append(mDiffJankInfo.Streamer_captureJankDurationMs)
        .append("|").append(mDiffJankInfo.Streamer_captureBJankDurationMs)
        .append("|").append(mDiffJankInfo.Streamer_encodeSJankDurationMs)
        .append("|").append(mDiffJankInfo.Streamer_encodeJankDurationMs)
        .append("|").append(mDiffJankInfo.Streamer_encodeBJankDurationMs)
        .append("|").append(mDiffJankInfo.Streamer_sentSJankDurationMs)
        .append("|").append(mDiffJankInfo.Streamer_sentJankDurationMs)
        .append("|").append(mDiffJankInfo.Streamer_sentBJankDurationMs)
        .append("|").append(mDiffJankInfo.Streamer_rtpSJankDurationMs)
        .append("|").append(mDiffJankInfo.Streamer_rtpJankDurationMs)
        .append("|").append(mDiffJankInfo.Streamer_rtpBJankDurationMs)
        .append("|").append(mDiffJankInfo.Streamer_realSJankDurationMs)
        .append("|").append(mDiffJankInfo.Streamer_realJankDurationMs)
        .append("|").append(mDiffJankInfo.Streamer_realBJankDurationMs)
        .append("|").append(operationDelayMs);

        return info.toString();
    }

    /**
     * Per-pair bitrate from running byte totals; the key is local id followed by remote id.
     * Example: 2000000→2500000 bytes with timeDiff 2 give 250000. A timeDiff of 0 throws
     * ArithmeticException to the caller here.
     */
    public void updateTotalBitrate(long bytesRecvedTotal,String local,String remote,int timeDiff) {
        //当前的checkid
        String key = "" + local + remote;

        // A new pair starts with both counters at 0, so its first bitrate is the whole total
        // divided by timeDiff.
        HmRtcSsrcStats ssrcInfo = ssrcStats.get(key);
        if(ssrcInfo == null) {
            ssrcInfo = new HmRtcSsrcStats();
        }

        ssrcInfo.lastBytesRecved = ssrcInfo.bytesRecved;
        ssrcInfo.bytesRecved = bytesRecvedTotal;

        // A total that went down gives a negative bitrate, which getTotalBitrate adds as is.
        ssrcInfo.bitrateSsrc = (ssrcInfo.bytesRecved - ssrcInfo.lastBytesRecved) / timeDiff;

        // Remove then put replaces the entry; a reader can miss the key in between, which is why
        // readers skip null.
        ssrcStats.remove(key);
        ssrcStats.put(key,ssrcInfo);
    }

    /**
     * Same calculation from a stats map that holds bytesReceived, localCandidateId and
     * remoteCandidateId.
     */
    public void updateTotalBitrate(Map<String,Object> stats,int timeDiff) {
        Object o = stats.get("bytesReceived");
        // A missing key (NullPointerException), a non-numeric count or a timeDiff of 0 is caught,
        // and the map is left unchanged because these all fail before the remove.
        try{
            // Parsing the value's text accepts both numeric objects and numeric strings.
            long bytesReicived = Long.parseLong(o.toString());

            //当前的checkid
            String key = "" + stats.get("localCandidateId").toString() + stats.get("remoteCandidateId").toString();

            HmRtcSsrcStats ssrcInfo = ssrcStats.get(key);
            if(ssrcInfo == null) {
                ssrcInfo = new HmRtcSsrcStats();
            }

            ssrcInfo.lastBytesRecved = ssrcInfo.bytesRecved;
            ssrcInfo.bytesRecved = bytesReicived;

            // Same formula as the long overload; the two overloads share keys, so mixing them for
            // one pair would still chain the deltas.
            ssrcInfo.bitrateSsrc = (ssrcInfo.bytesRecved - ssrcInfo.lastBytesRecved) / timeDiff;

            ssrcStats.remove(key);
            ssrcStats.put(key,ssrcInfo);
        }catch(Exception e) {
            // 忽略无效的统计数据
        }
    }

    /**
     * Maps the unset value 0 to -1, and so do the next two getters; a real 0 fps also shows as -1.
     */
    public long getStreamerInputFps() {
        return mStreamerInputFps == 0 ? -1 : mStreamerInputFps;
    }

    public long getStreamerSendFps() {
        return mStreamerSendFps == 0 ? -1 : mStreamerSendFps;
    }

    public long getStreamerSendKbps() {
        return mStreamerVideoSendKbps == 0 ? -1 : mStreamerVideoSendKbps;
    }

    public long getOperationDelayMs() {
        return operationDelayMs;
    }
    
    public int getIntervalFromVideoCaptureToDecoded() {
        return intervalFromVideoCaptureToDecoded;
    }

    public HmOriginVideoInfo getOriginVideoInfo() {
        return originVideoInfo;
    }

    public long getNetTime() {
        return netTime;
    }

    public int getDecodeTime() {
        return decodeTime;
    }

    public int getRenderTime() {
        return renderTime;
    }

    public long getDelayTime() {
        return delayTime;
    }

    public long getNowDelayTime() {
        return nowDelayTime;
    }

    public long getCurrentRoundTripTime() {
        return currentRoundTripTime;
    }

    public int getReciveFrameCount() {
        return reciveFrameCount;
    }

    public long getJitterBuffer() {
        return jitterBuffer;
    }

    public long getVideoBitrate() {
        return videBitrate;
    }

    public long getFrameRateDecode() {
        return frameRateDecode;
    }

    public int getFrameRateEglRender() {
        return frameRateEglRender;
    }

    public long getBytesAudioReceived() {
        return bytesAudioReceived;
    }

    public long getLastAudioBytesReceived() {
        return lastAudioBytesReceived;
    }

    public long getLastVideoBytesReceived() {
        return lastVideoBytesReceived;
    }

    public long getPacketsLost() {
        return packetsLost;
    }

    /**
     * Returns the received-packet delta for the interval, not a percent.
     */
    public long getPacketsPercentDiff() {
        return packetsReceived - lastPacketsReceived;
    }

    public int getDecodeVariance() {
        return decodeVariance;
    }

    public int getRenderVariance() {
        return renderVariance;
    }

    /**
     * Uses the Java-side total once setJankDurationFromJava has been called, matching
     * getJankDurationDifference.
     */
    public int getJankDuration() {
        return lastJankDurationFromJava >= 0 ? jankDurationFromJava : jankDuration;
    }

    public int getJankCount() {
        return jankCount;
    }

    /**
     * Same choice as getJankDuration, using the freeze fields.
     */
    public int getFreezeDuration() {
        return lastFreezeDurationFromJava >= 0 ? freezeDurationFromJava : freezeDuration;
    }

    public int getFreezeCount() {
        return freezeCount;
    }

    public long getRealFrameRateOutput() {
        return realFrameRateOutput;
    }

    public long getRealFrameRateDecode() {
        return realFrameRateDecode;
    }

    public int getDiscardFrameRate() {
        return discardFrameRate;
    }

    public long getNacksSent() {
        return nacksSent;
    }

    public long getPliSent() {
        return pliSent;
    }

    public long getBitrateAudio() {
        return bitrateAudio;
    }

    public int getAudioLevel() {
        return audioLevel;
    }

    public String getCodecImplementationName() {
        return codecImplementationName;
    }

    public String getCodecName() {
        return codecName;
    }

    public String getContentType() {
        return contentType;
    }

    public long getFrameHeightReceived() {
        return frameHeightReceived;
    }

    public long getFrameWidthReceived() {
        return frameWidthReceived;
    }

    public long getFrameRateOutput() {
        return frameRateOutput;
    }

    public int getFrameSize() {
        return frameSize;
    }

    public long getDiscardFrameCount() {
        return discardFrameCount;
    }

    public int getGameFps() {
        return this.gameFps;
    }

    public int getGameRealFps() {
        return this.gameRealFps;
    }

    // DELAY
    public int getVideoCaptureDelay() {
        return videoCaptureDelay;
    }

    public int getVideoDecodeDelay() {
        return videoDecodeDelay;
    }

    public int getVideoEncodeDelay() {
        return videoEncodeDelay;
    }

    public int getVideoRenderDelay() {
        return videoRenderDelay;
    }

    public long getTargetDelay() {
        return targetDelay;
    }

    public int getRemoteToLocalClockOffset() {
        return remoteToLocalClockOffset;
    }

    // Audio相关的信息
    public int getAudioCaptureDelay() {
        return audioCaptureDelay;
    }

    public int getAudioDecodeDelay() {
        return audioDecodeDelay;
    }

    public String getAudioDeviceState() {
        return audioDeviceState;
    }

    public int getAudioEncodeDelay() {
        return audioEncodeDelay;
    }

    public int getAudioRenderDelay() {
        return audioRenderDelay;
    }

    public int getUploadAvgEncodeDelayMs() {
        return uploadAvgEncodeDelayMs;
    }

    // CPU相关的信息
    public int getSystemCpu() {
        return systemCpu;
    }

    public int getPrivilinCpu() {
        return privilinCpu;
    }

    public int getNetJitterDelay() {
        return jitterDelay;
    }

    public void setAudioCaptureDelay(int audioCaptureDelay) {
        this.audioCaptureDelay = audioCaptureDelay;
    }

    public void setAudioDecodeDelay(int audioDecodeDelay) {
        this.audioDecodeDelay = audioDecodeDelay;
    }

    public void setAudioDeviceState(String audioDeviceState) {
        this.audioDeviceState = audioDeviceState;
    }

    public void setAudioEncodeDelay(int audioEncodeDelay) {
        this.audioEncodeDelay = audioEncodeDelay;
    }

    public void setAudioRenderDelay(int audioRenderDelay) {
        this.audioRenderDelay = audioRenderDelay;
    }

    public void setBitrateAudio(long bitrateAudio) {
        this.bitrateAudio = bitrateAudio;
    }

    public void setCodecImplementationName(String codecImplementationName) {
        this.codecImplementationName = codecImplementationName;
    }

    public void setCodecName(String codecName) {
        this.codecName = codecName;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCurrentRoundTripTime(long currentRoundTripTime) {
        this.currentRoundTripTime = currentRoundTripTime;
    }

    public void setDecodeTime(int decodeTime) {
        this.decodeTime = decodeTime;
    }

    public void setDecodeVariance(int decodeVariance) {
        this.decodeVariance = decodeVariance;
    }

    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }

    public void setDiscardFrameCount(long discardFrameCount) {
        this.discardFrameCount = discardFrameCount;
    }

    public void setDiscardFrameRate(int discardFrameRate) {
        this.discardFrameRate = discardFrameRate;
    }

    public void setFrameHeightReceived(long frameHeightReceived) {
        this.frameHeightReceived = frameHeightReceived;
    }

    public void setFrameRateDecode(long frameRateDecode) {
        this.frameRateDecode = frameRateDecode;
    }

    public void setFrameRateOutput(long frameRateOutput) {
        this.frameRateOutput = frameRateOutput;
    }

    public void setFrameSize(int frameSize) {
        this.frameSize = frameSize;
    }

    public void setFrameWidthReceived(long frameWidthReceived) {
        this.frameWidthReceived = frameWidthReceived;
    }

    public void setFreezeCount(int freezeCount) {
        this.freezeCount = freezeCount;
    }

    public void setJankCount(int jankCount) {
        this.jankCount = jankCount;
    }

    public void setJitterBuffer(long jitterBuffer) {
        this.jitterBuffer = jitterBuffer;
    }

    public void setNacksSent(long nacksSent) {
        this.nacksSent = nacksSent;
    }

    public void setNetJitterDelay(int jitterDelay) {
        this.jitterDelay = jitterDelay;
    }

    public void setNetTime(long netTime) {
        this.netTime = netTime;
    }

    public void setNowDelayTime(long enE) {
        this.nowDelayTime = enE;
    }

    /**
     * These forwarders only write originVideoInfo; its report string reaches toReportString
     * through getReportString.
     */
    public void setOriginDecodeVariance(int variance ) {
        originVideoInfo.setDecodeVariance(variance);
    }
    public void setOriginFrameRateDecode(int oriFrameRate ) {
        originVideoInfo.setFrameRateDecode(oriFrameRate);
    }
    public void setOriginFrameRateReceived( int oriFrameRate ) {
        originVideoInfo.setFrameRateReceived(oriFrameRate);
    }
    public void setOriginFrameRateRendered( int oriFrameRate ) {
        originVideoInfo.setFrameRateRendered(oriFrameRate);
    }
    public void setOriginFreezeCount(long oriFreezeCnt ) {
        originVideoInfo.setFreezeCount(oriFreezeCnt);
    }
    public void setOriginJankCount(long oriJankCount) {
        originVideoInfo.setJankCount(oriJankCount);
    }
    public void setOriginRenderVariance(int variance ) {
        originVideoInfo.setRenderVariance(variance);
    }

    public void setPliSent(long pliSent) {
        this.pliSent = pliSent;
    }

    public void setRealFrameRateDecode(long realFrameRateDecode) {
        this.realFrameRateDecode = realFrameRateDecode;
    }

    public void setRealFrameRateOutput(long realFrameRateOutput) {
        this.realFrameRateOutput = realFrameRateOutput;
    }

    public void setRemoteToLocalClockOffset(int remoteToLocalClockOffset) {
        this.remoteToLocalClockOffset = remoteToLocalClockOffset;
    }

    public void setRenderTime(int renderTime) {
        this.renderTime = renderTime;
    }

    public void setRenderVariance(int renderVariance) {
        this.renderVariance = renderVariance;
    }

    public void setSystemCpu(int systemCpuUsage) {
        this.systemCpu = systemCpuUsage;
    }

    public void setPrivilinCpu(int cpuUsage) {
        this.privilinCpu = cpuUsage;
    }

    public void setUploadAvgEncodeDelayMs(int uploadAvgEncodeDelayMs) {
        this.uploadAvgEncodeDelayMs = uploadAvgEncodeDelayMs;
    }

    public void setAudioLevel(int audioLevel) {
        this.audioLevel = audioLevel;
    }

    // 设置DELAY
    public void setVideoCaptureDelay(int captureDelay) {
        this.videoCaptureDelay = captureDelay;
    }

    public void setVideoDecodeDelay(int decodeDelay) {
        this.videoDecodeDelay = decodeDelay;
    }

    public void setVideoEncodeDelay(int videoEncodeDelay) {
        this.videoEncodeDelay = videoEncodeDelay;
    }

    public void setVideoRenderDelay(int renderDelay) {
        this.videoRenderDelay = renderDelay;
    }

    public void setTargetDelay(long targetDelay) {
        this.targetDelay = targetDelay;
    }

    public void setGameFps(int gameFps) {
        this.gameFps = gameFps;
    }

    public void setGameRealFps(int gameRealFps) {
        this.gameRealFps = gameRealFps;
    }

    public void setFrameRateEglRender(int frameRateEglRender) {
        this.frameRateEglRender = frameRateEglRender;
    }

    public void setVideoBitrate(long videBitrate) {
        this.videBitrate = videBitrate;
    }

    public void setStreamerInputFps(long streamInFps) {
        this.mStreamerInputFps = streamInFps;
    }

    public void setStreamerSendFps(long streamOutFps) {
        this.mStreamerSendFps = streamOutFps;
    }

    public void setStreamerSendKbps(long streamerSendBitKbps) {
        this.mStreamerVideoSendKbps = streamerSendBitKbps;
    }

    public void setOperationDelayMs(long delayMs) {
        this.operationDelayMs = delayMs;
    }
    
    public void setIntervalFromVideoCaptureToDecoded(int milliseconds) {
            intervalFromVideoCaptureToDecoded = milliseconds;
    }

    /**
     * Lazily filled by fillJankInfo with JankInfo's public fields and reused across calls.
     */
    private Field[] mJankInfoFields;

    /**
     * Latest absolute value per field, as last given to fillJankInfo or the origin setters.
     */
    private JankInfo mJankInfo;
    /**
     * Change caused by the latest fillJankInfo for each field, except Streamer_utcTimeMs, which
     * holds the previous timestamp; origin fields here stay -1.
     */
    private JankInfo mDiffJankInfo;

    /**
     * Every field must stay a public long: fillJankInfo finds fields with getFields and writes
     * them with setLong, and copyFrom must list each field by hand.
     */
    private static class JankInfo {
        /**
         * 单位都是毫秒ms，若数值为-1表示无效。
         */
       public long originJankDurationMs = -1;
       public long originBJankDurationMs = -1;

        public long privilinSmallJankNum = -1;
        public long privilinSmallJankDuration = -1;
        public long privilinRecvSJankDuration = -1;
        public long privilinRecvJankDuration = -1;
        public long privilinRecvBJankDuration = -1;
        public long privilinDecSJankDuration = -1;
        public long privilinDecJankDuration = -1;
        public long privilinDecBJankDuration = -1;

        /**
         * The UTC time (milliseconds) of current video.
         */
       public long Streamer_utcTimeMs = 0;

       public long Streamer_captureSJankDurationMs = -1;
        public long Streamer_captureJankDurationMs = -1;
       public long Streamer_captureBJankDurationMs = -1;

       public long Streamer_encodeSJankDurationMs = -1;
        public long Streamer_encodeJankDurationMs = -1;
        public long Streamer_encodeBJankDurationMs = -1;

       public long Streamer_sentSJankDurationMs = -1;
       public long Streamer_sentJankDurationMs = -1;
        public long Streamer_sentBJankDurationMs = -1;

       public long Streamer_rtpSJankDurationMs = -1;
       public long Streamer_rtpJankDurationMs = -1;
       public long Streamer_rtpBJankDurationMs = -1;

       public long Streamer_realSJankDurationMs = -1;
       public long Streamer_realJankDurationMs = -1;
       public long Streamer_realBJankDurationMs = -1;

        public JankInfo() {
        }

        /**
         * Copies every field, so a field added to JankInfo must also be added here or clones will
         * lose it.
         */
        public void copyFrom(JankInfo src) {
            originJankDurationMs = src.originJankDurationMs;
            originBJankDurationMs = src.originBJankDurationMs;

            privilinSmallJankNum = src.privilinSmallJankNum;
            privilinSmallJankDuration = src.privilinSmallJankDuration;
            privilinRecvSJankDuration = src.privilinRecvSJankDuration;
            privilinRecvJankDuration = src.privilinRecvJankDuration;
            privilinRecvBJankDuration = src.privilinRecvBJankDuration;
            privilinDecSJankDuration = src.privilinDecSJankDuration;
            privilinDecJankDuration = src.privilinDecJankDuration;
            privilinDecBJankDuration = src.privilinDecBJankDuration;

            Streamer_utcTimeMs = src.Streamer_utcTimeMs;

            Streamer_captureSJankDurationMs = src.Streamer_captureSJankDurationMs;
            Streamer_captureJankDurationMs = src.Streamer_captureJankDurationMs;
            Streamer_captureBJankDurationMs = src.Streamer_captureBJankDurationMs;

            Streamer_encodeSJankDurationMs = src.Streamer_encodeSJankDurationMs;
            Streamer_encodeJankDurationMs = src.Streamer_encodeJankDurationMs;
            Streamer_encodeBJankDurationMs = src.Streamer_encodeBJankDurationMs;

           Streamer_sentSJankDurationMs = src.Streamer_sentSJankDurationMs;
           Streamer_sentJankDurationMs = src.Streamer_sentJankDurationMs;
            Streamer_sentBJankDurationMs = src.Streamer_sentBJankDurationMs;

           Streamer_rtpSJankDurationMs = src.Streamer_rtpSJankDurationMs;
           Streamer_rtpJankDurationMs = src.Streamer_rtpJankDurationMs;
           Streamer_rtpBJankDurationMs = src.Streamer_rtpBJankDurationMs;

           Streamer_realSJankDurationMs = src.Streamer_realSJankDurationMs;
           Streamer_realJankDurationMs = src.Streamer_realJankDurationMs;
           Streamer_realBJankDurationMs = src.Streamer_realBJankDurationMs;
        }

        /**
         * Delta between two reports of one jank field. Examples: (-1, -1) gives -1, (300, -1)
         * gives 300 on the first report, (500, 300) gives 200, and (100, 500) gives 100 after a
         * reset.
         */
        public static long diffValue(long cur, long old) {
            // If either side is invalid (-1), the current value is passed on unchanged, keeping -1
            // as "no data".
            if (cur < 0 || old < 0) {
                return cur;
            }
            // A counter that went down is treated as restarted, so its new value is the whole
            // delta.
            if (cur < old) {
                return cur;
            }
            return cur - old;
        }
    };

    /**
     * Stores one reported jank value by reflective name lookup and records its delta in
     * mDiffJankInfo. The prefix check is case-sensitive ("privilin" or "Streamer_"), but the field
     * match ignores case. The origin fields can never be set here; they come from
     * setOriginJankDuration and setOriginFreezeDuration. Returns false on null input, an unknown
     * name, or a non-numeric value.
     */
    public boolean fillJankInfo(String name, String value) {
        if (name == null || value == null || mJankInfo == null) {
            return false;
        }
        if (!name.startsWith("privilin") && !name.startsWith("Streamer_")) {
            return false;
        }
        try {
            // getFields is called at most once per instance; only field names are compared, so the
            // order of the returned fields does not matter.
            if (mJankInfoFields == null) {
                // 必须是public的，否则getFields方法拿不到。
                mJankInfoFields = JankInfo.class.getFields();
            }
            for (Field field : mJankInfoFields) {
                String fieldName = field.getName();
                if (name.equalsIgnoreCase(fieldName)) {
                    // Parsing comes before any write, so a non-numeric value leaves both records
                    // unchanged and makes the method return false.
                    long intValue = Long.parseLong(value); // 全部都是long
                    field.setAccessible(true);

                    // The old value is read before it is overwritten so the delta uses the
                    // previous report. Example: privilinRecvJankDuration 120 then 180 stores 180
                    // and a delta of 60.
                    long oldValue = field.getLong(mJankInfo);
                    field.setLong(mJankInfo, intValue);

                    // For Streamer_utcTimeMs the diff record gets the previous timestamp, so the
                    // report's utc column shows the time of the report before the latest one.
                    if (fieldName.equalsIgnoreCase("Streamer_utcTimeMs")) {
                        // utcTime记录旧值，其他字段记录差值。
                        field.setLong(mDiffJankInfo, oldValue);
                    } else {
                        field.setLong(mDiffJankInfo, JankInfo.diffValue(intValue, oldValue));
                    }

                    field.setAccessible(false);

                    // Stops at the first case-insensitive name match.
                    return true;
                }
            }
        } catch (Exception e) {
            // 解析失败时返回false
        }
        return false;
    }

    /**
     * One-line log text built from the absolute values in mJankInfo, not the deltas, grouped as
     * render, ori, dec, recv, sent, enc and rtp with three values each.
     */
    public String dumpJankInfo() {
        JankInfo info = mJankInfo;

        String jank = "";
        jank += "[jank]";
        jank += " " + info.Streamer_utcTimeMs + ",";

        // The render group mixes privilinSmallJankDuration with the totals chosen by
        // getJankDuration and getFreezeDuration.
        jank += "render:" + info.privilinSmallJankDuration
                + "," + getJankDuration() + "," + (long)getFreezeDuration();
        // The first ori slot is a constant -1, so the group still has three values like the
        // others.
        jank += ",ori :" + -1 + "," + info.originJankDurationMs + "," + info.originBJankDurationMs;
        jank += ",dec :" + info.privilinDecSJankDuration + "," + info.privilinDecJankDuration + "," + info.privilinDecBJankDuration;
        jank += ",recv:" + info.privilinRecvSJankDuration + "," + info.privilinRecvJankDuration + "," + info.privilinRecvBJankDuration;
        jank += ",sent:" + info.Streamer_sentSJankDurationMs + "," + info.Streamer_sentJankDurationMs + "," + info.Streamer_sentBJankDurationMs;
        jank += ",enc :" + info.Streamer_encodeSJankDurationMs + "," + info.Streamer_encodeJankDurationMs + "," + info.Streamer_encodeBJankDurationMs;
        jank += ",rtp :" + info.Streamer_rtpSJankDurationMs + "," + info.Streamer_rtpJankDurationMs + "," + info.Streamer_rtpBJankDurationMs;

        return jank;
    }
}
