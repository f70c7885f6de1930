/*
 * Collects one snapshot of video-stream statistics. Frame rates and variances are stored as set.
 * Freeze and jank counts and durations go through TimeDiffStatistics, which remembers the previous
 * value and the time of the last update. Per-second rates are worked out on demand from the
 * difference between the last two values, so their result depends on when they are read.
 * getReportString joins all fields into one pipe-delimited line, and copyFrom duplicates the whole
 * snapshot, stored update times included.
 */
package org.webrtc.haima;

public class HmOriginVideoInfo {
    private int frameRateDecode;
    private int frameRateReceived;
    private int frameRateRendered;

    /**
     * Counters hold cumulative totals set from outside; each set moves the old total into
     * lastValue.
     */
    private final TimeDiffStatistics freezeCount = new TimeDiffStatistics();

    private final TimeDiffStatistics jankCount = new TimeDiffStatistics();

    private final TimeDiffStatistics freezeDuration = new TimeDiffStatistics();

    private final TimeDiffStatistics jankDuration = new TimeDiffStatistics();

    private int decodeVariance;
    private int renderVariance;

    public HmOriginVideoInfo() {
        super();
    }
    /**
     * Sums the per-second jank and freeze durations. A negative rate from either gives -1, whether
     * it comes from a negative total or from a total that dropped since the previous set.
     */
    public long getJankDurationPerSec(){
        if(jankDuration.getDiffValuePerSec()<0 || freezeDuration.getDiffValuePerSec()< 0){
            return -1;
        }
        return jankDuration.getDiffValuePerSec()+freezeDuration.getDiffValuePerSec();
    }

    public String getReportString(){
        // The total stall time is freeze plus jank duration, and if either is negative the total
        // is reported as -1.
        long frameFreezeDuration = freezeDuration.getValue()+jankDuration.getValue();
        if(freezeDuration.getValue() < 0 || jankDuration.getValue() < 0){
            frameFreezeDuration = -1;
        }
        // Eleven fields follow a leading pipe: received, decoded and rendered frame rate, freeze
        // count, jank count, total stall time, decode and render variance, then the per-second
        // freeze count, jank count and stall duration.
        return "|"+this.frameRateReceived +
                "|"+this.frameRateDecode +
                "|"+this.frameRateRendered +
                "|" +this.freezeCount.getValue() +
                "|"+ this.jankCount.getValue() +
                "|"+ frameFreezeDuration +
                "|"+ this.decodeVariance +
                "|"+ this.renderVariance +
                "|"+ this.getFreezeCountPerSec()+
                "|"+ this.getJankCountPerSec()+
                "|"+ this.getJankDurationPerSec();
    }


    public long getFreezeCountPerSec() {
        return freezeCount.getDiffValuePerSec();
    }

    public long getJankCountPerSec() {
        return jankCount.getDiffValuePerSec();
    }

    public void setDecodeVariance(int decodeVariance) {
        this.decodeVariance = decodeVariance;
    }

    public void setFrameRateDecode(int frameRateDecode) {
        this.frameRateDecode = frameRateDecode;
    }

    public void setFrameRateReceived(int frameRateReceived) {
        this.frameRateReceived = frameRateReceived;
    }

    public void setFrameRateRendered(int frameRateRendered) {
        this.frameRateRendered = frameRateRendered;
    }

    public void setFreezeCount(long freezeCount) {
        this.freezeCount.setValue(freezeCount);
    }

    public void setFreezeDuration(long freezeDuration) {
        this.freezeDuration.setValue(freezeDuration);
    }

    public void setJankCount(long jankCount) {
        this.jankCount.setValue(jankCount);
    }

    public void setJankDuration(long jankDuration) {
        this.jankDuration.setValue(jankDuration);
    }

    public void setRenderVariance(int renderVariance) {
        this.renderVariance = renderVariance;
    }

    /**
     * Copies the timestamps too, so rates read from the copy match those of the source at the same
     * moment.
     */
    public void copyFrom(HmOriginVideoInfo src) {
        frameRateDecode = src.frameRateDecode;
        frameRateReceived = src.frameRateReceived;
        frameRateRendered = src.frameRateRendered;
        freezeCount.copyFrom(src.freezeCount);
        jankCount.copyFrom(src.jankCount);
        freezeDuration.copyFrom(src.freezeDuration);
        jankDuration.copyFrom(src.jankDuration);
        decodeVariance = src.decodeVariance;
        renderVariance = src.renderVariance;
    }

    private static class TimeDiffStatistics
    {
        /**
         * Holds the value from before the latest setValue; it starts at zero, as does value.
         */
        private long lastValue;

        private long value;
        private long lastUpdateTime;

        public TimeDiffStatistics()
        {
            // Because the clock starts at construction, a counter that was never set yields a rate
            // of 0.
            this.lastUpdateTime = System.currentTimeMillis();
        }
        /**
         * Divides the change between the last two values by the time since the last update, with a
         * floor of one second. Example: lastValue 10 and value 40 set 500 ms ago gives 30 * 1000 /
         * 1000 = 30. Read 3000 ms after the update, it gives 30 * 1000 / 3000 = 10, so the rate
         * decays until the next set.
         */
        public long getDiffValuePerSec() {
            // A negative current value is passed on as -1 instead of a rate.
            if(this.value < 0) {
                return -1;
            }
            // The one-second floor keeps a read made right after setValue from dividing by a tiny
            // or zero interval and inflating the rate.
            long duration = Math.max(System.currentTimeMillis() - this.lastUpdateTime, 1000);
            return (this.value - this.lastValue) * 1000 / duration;
        }

        public void setValue(long newValue) {
            // Stamping the time here means the elapsed interval is measured from this update, not
            // from the previous one.
            this.lastUpdateTime = System.currentTimeMillis();
            this.lastValue = this.value;
            this.value = newValue;
        }

        public void copyFrom(TimeDiffStatistics src) {
            this.lastValue = src.lastValue;
            this.value = src.value;
            this.lastUpdateTime = src.lastUpdateTime;
        }

        public long getDiff()
        {
            return this.value - this.lastValue;
        }

        public long getLastUpdateTime() {
            return this.lastUpdateTime;
        }

        public long getValue() {
            return this.value;
        }
    }
}
