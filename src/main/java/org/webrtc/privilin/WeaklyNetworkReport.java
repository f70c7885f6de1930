/*
 * Collects receive-side network quality figures and per-stream sender snapshots, then serializes
 * them into one delimited string in toString. Setters fill the fields during an interval, and
 * reset puts most of them back to the -1 sentinels for the next interval. Sender snapshots queued
 * by addStreamerWeaklyNetInfo carry their own bandwidth-estimate samples. toString consumes these
 * snapshots and samples, so each one appears in only one report. reportTime, receivingRtt,
 * remoteToLocalClockOffset and the audio packet counts survive reset.
 */
package org.webrtc.privilin;

import java.util.ArrayList;

public class WeaklyNetworkReport {

    /**
     * One sender-side snapshot. Its private fields are read directly by the outer toString, which
     * is the only consumer here.
     */
    public static class StreamerWeaklyNetInfo{
        /**
         * Constructor arguments are ordered time then bitrate, matching the "time:bitrate" output
         * order.
         */
        private static class Bwe{
            public long estimatedBitrate;
            public long estimatedTime;
            public Bwe(long estimatedTime,long estimatedBitrate){
                this.estimatedBitrate = estimatedBitrate;
                this.estimatedTime = estimatedTime;
            }
        }

        /**
         * Filled by addBweInfo and emptied by the outer toString after being written out.
         */
        private ArrayList<Bwe> estimatedBweList = new ArrayList<>();

        private long frameRateInput;
        private long frameRateSent;
        private long avgEncodeMs;
        private long qpSum;
        private long streamerReportTime;

        public StreamerWeaklyNetInfo(long streamerReportTime,long frameRateInput,long frameRateSent,long avgEncodeMs,long qpSum){
            this.streamerReportTime = streamerReportTime;
            this.frameRateInput = frameRateInput;
            this.frameRateSent = frameRateSent;
            this.avgEncodeMs = avgEncodeMs;
            this.qpSum = qpSum;
        }

        public void addBweInfo(long estimatedTime,long estimatedBitrate){
            estimatedBweList.add(new Bwe(estimatedTime,estimatedBitrate));
        }
    }

    private long reportTime;

    /**
     * -1 means "not measured this interval"; reset restores it and toString prints it unchanged.
     */
    private long receivingVideoBitrate = -1;

    private long receivingVideoPacketsRate = -1;

    private long receivingAudioPacketsRate = -1;

    private long maxJitter = -1;

    private long minJitter = -1;

    private long avgJitter = -1;

    private long medianJitter = -1;

    private long deltaJitter = -1;

    /**
     * Not cleared by reset, so the last value set is repeated in later reports. It is 0 until
     * first set.
     */
    private long receivingRtt;

    /**
     * Null until set or after reset, and StringBuffer prints a null String as "null".
     */
    private String packetsLostRate;

    private long decodedWidth;
    private long decodedHeight;
    private long resolutionChangedTime;
    /**
     * Null before the first reset and "-1:-1" after it.
     */
    private String freezeIntervals;

    private ArrayList<StreamerWeaklyNetInfo> streamerWeaklyNetList = new ArrayList<>();
    /**
     * Integer.MAX_VALUE marks "no offset known". It is only stored and read back, never
     * serialized.
     */
    private int remoteToLocalClockOffset = Integer.MAX_VALUE;

    private long receivingAudioPackets;
    private long lastReceivingAudioPackets;

    public static int START_STREAMER_WEAKLY_INFO = 4;

    /**
     * Shifts the previous value into lastReceivingAudioPackets. For example, calls with 120 then
     * 95 leave last at 120 and current at 95.
     */
    public void setReceivingAudioPackets(long packDelta){
        lastReceivingAudioPackets = receivingAudioPackets;
        receivingAudioPackets = packDelta;
    }

    public void setResolutionChanged(long width, long height, long time){
        decodedWidth = width;
        decodedHeight = height;
        resolutionChangedTime = time;
    }

    public long getLastReceivingAudioPackets() {
        return lastReceivingAudioPackets;
    }

    public int getRemoteToLocalClockOffset(){
        return remoteToLocalClockOffset;
    }

    /**
     * Leaves reportTime, receivingRtt, the clock offset, the audio packet counts and the queued
     * sender snapshots untouched.
     */
    public void reset(){
        receivingVideoBitrate = -1;
        receivingAudioPacketsRate = -1;
        maxJitter = -1;
        minJitter = -1;
        avgJitter = -1;
        medianJitter = -1;
        deltaJitter = -1;
        receivingVideoPacketsRate = -1;
        packetsLostRate = null;

        decodedWidth = -1;
        decodedHeight = -1;
        // The change time resets to 0, not -1, while width and height reset to -1.
        resolutionChangedTime = 0;
        freezeIntervals = "-1:-1";
    }

    public void addStreamerWeaklyNetInfo(StreamerWeaklyNetInfo info){
        streamerWeaklyNetList.add(info);
    }

    @Override
    public String toString(){
        // Sections are joined by "|" and subfields by ":". After reset, with reportTime 1000 and
        // rtt 30, the output is "1000|-1|-1:-1:-1:-1:-1:-1|-1:null|-1:-1:0|30|-1:-1".
        StringBuffer buffer = new StringBuffer();
        buffer.append(reportTime);

        buffer.append("|");
        buffer.append(receivingVideoBitrate);

        buffer.append("|");
        buffer.append(receivingAudioPacketsRate);
        buffer.append(":");
        buffer.append(maxJitter);
        buffer.append(":");
        buffer.append(minJitter);
        buffer.append(":");
        buffer.append(avgJitter);
        buffer.append(":");
        buffer.append(medianJitter);
        buffer.append(":");
        buffer.append(deltaJitter);

        buffer.append("|");
        buffer.append(receivingVideoPacketsRate);
        buffer.append(":");
        buffer.append(packetsLostRate);

        buffer.append("|");
        buffer.append(decodedWidth);
        buffer.append(":");
        buffer.append(decodedHeight);
        buffer.append(":");
        buffer.append(resolutionChangedTime);

        buffer.append("|");
        buffer.append(receivingRtt);
        buffer.append("|");
        buffer.append(freezeIntervals);

        // Each snapshot adds "#time|in|sent|encMs|qp|" and then its samples. For example, samples
        // (10,500) and (20,450) give "...|10:500;20:450".
        for (StreamerWeaklyNetInfo info : streamerWeaklyNetList) {
            buffer.append("#");
            buffer.append(info.streamerReportTime);
            buffer.append("|");
            buffer.append(info.frameRateInput);
            buffer.append("|");
            buffer.append(info.frameRateSent);
            buffer.append("|");
            buffer.append(info.avgEncodeMs);
            buffer.append("|");
            buffer.append(info.qpSum);
            buffer.append("|");

            if (info.estimatedBweList.size() > 0) {
                // split starts empty so the first sample has no leading ";".
                String split = "";
                for (StreamerWeaklyNetInfo.Bwe bwe : info.estimatedBweList) {
                    buffer.append(split);
                    buffer.append(bwe.estimatedTime);
                    buffer.append(":");
                    buffer.append(bwe.estimatedBitrate);
                    split = ";";
                }
                // Clearing here stops the same samples from appearing in the next report.
                info.estimatedBweList.clear();
            }else{
                // With no samples, "-1:-1" keeps the snapshot's field count the same.
                buffer.append("-1:-1");
            }
        }
        if(streamerWeaklyNetList.size() > 0) {
            // Clearing makes toString consume the queue, so a second call without new snapshots
            // prints only the receive-side part.
            streamerWeaklyNetList.clear();
        }
        return buffer.toString();
    }

    public void setAvgJitter(long avgJitter) {
        this.avgJitter = avgJitter;
    }

    public void setDeltaJitter(long deltaJitter) {
        this.deltaJitter = deltaJitter;
    }

    public void setFreezeIntervals(String freezeIntervals) {
        this.freezeIntervals = freezeIntervals;
    }

    public void setMaxJitter(long maxJitter) {
        this.maxJitter = maxJitter;
    }

    public void setMedianJitter(long medianJitter) {
        this.medianJitter = medianJitter;
    }

    public void setMinJitter(long minJitter) {
        this.minJitter = minJitter;
    }

    public void setPacketsLostRate(String packetsLostRate) {
        this.packetsLostRate = packetsLostRate;
    }

    public void setReceivingAudioPacketsRate(long receivingAudioPacketsRate) {
        this.receivingAudioPacketsRate = receivingAudioPacketsRate;
    }

    public void setReceivingRtt(long receivingRtt) {
        this.receivingRtt = receivingRtt;
    }

    public void setReceivingVideoBitrate(long receivingVideoBitrate) {
        this.receivingVideoBitrate = receivingVideoBitrate;
    }

    public void setReceivingVideoPacketsRate(long receivingVideoPacketsRate) {
        this.receivingVideoPacketsRate = receivingVideoPacketsRate;
    }

    public void setRemoteToLocalClockOffset(int remoteToLocalClockOffset) {
        this.remoteToLocalClockOffset = remoteToLocalClockOffset;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }

}
