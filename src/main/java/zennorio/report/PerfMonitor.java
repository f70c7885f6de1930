/*
 * Keeps one process-wide timer: start arms it, markFirstFrame logs the delay to the first frame
 * once, and stop logs the run length and disarms it; all times come from elapsedRealtime, which
 * keeps counting through deep sleep.
 */
package zennorio.report;

import android.os.SystemClock;

import logging.Logger2;

/**
 * Times a play session: from its start to the first frame, and how long it ran.
 */
public final class PerfMonitor {

    private static final PerfMonitor INSTANCE = new PerfMonitor();

    private long startTime;
    private long firstFrameTime;

    private PerfMonitor() {
    }

    public static PerfMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        startTime = SystemClock.elapsedRealtime();
        firstFrameTime = 0;
    }

    public synchronized void markFirstFrame() {
        // Zero means unset for both fields, so only the first call after start logs, and calls
        // before start or after stop do nothing.
        if (firstFrameTime == 0 && startTime > 0) {
            firstFrameTime = SystemClock.elapsedRealtime();
            Logger2.info("PerfMonitor", "first frame after " + (firstFrameTime - startTime) + "ms");
        }
    }

    public long getCurrentTime() {
        return SystemClock.elapsedRealtime();
    }

    public synchronized void stop() {
        if (startTime > 0) {
            Logger2.info("PerfMonitor", "session ran " + (SystemClock.elapsedRealtime() - startTime) + "ms");
        }
        startTime = 0;
        firstFrameTime = 0;
    }
}
