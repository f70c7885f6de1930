package perf;

/**
 * Adds up a session's stream delay, freezes, round trip and bitrate as the engine reports them.
 */
public class CumulativeDelayMonitor {

    private long cumulativeDelayMs;
    private double lastDelayMs;
    private long rtt;
    private long stutterLatency;
    private int freezeCount;
    private long freezeDurationMs;
    private long bitrate;

    public synchronized void updateDelay(boolean add, long cumulativeDelayMs, double delayMs) {
        this.cumulativeDelayMs = add ? this.cumulativeDelayMs + cumulativeDelayMs : cumulativeDelayMs;
        this.lastDelayMs = delayMs;
    }

    public synchronized void updateRtt(long rtt, long stutterLatency) {
        this.rtt = rtt;
        this.stutterLatency = stutterLatency;
    }

    public synchronized void updateFreeze(boolean replace, long freezeCount, long freezeDurationMs) {
        this.freezeCount = replace ? (int) freezeCount : this.freezeCount + (int) freezeCount;
        this.freezeDurationMs = replace ? freezeDurationMs : this.freezeDurationMs + freezeDurationMs;
    }

    /** The LandaLia stream's link state; a speed calculator that holds this monitor uses it. */
    public void onLandaLiaStateInfo(landalia.LandaLiaStateInfo stateInfo) {
    }

    public synchronized void updateBitrate(long bitrate) {
        this.bitrate = bitrate;
    }

    @Override
    public synchronized String toString() {
        return "delay=" + cumulativeDelayMs + "ms(last " + lastDelayMs + "), rtt=" + rtt + ", stutter=" + stutterLatency
                + ", freezes=" + freezeCount + "/" + freezeDurationMs + "ms, bitrate=" + bitrate;
    }
}
