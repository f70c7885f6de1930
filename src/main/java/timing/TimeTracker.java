package timing;

/**
 * Adds up the time between each start mark and the next stop mark (uptime clock).
 */
public class TimeTracker {
    private static long startTime;
    private static long totalTime;

    public static synchronized void markStart(long uptimeMillis) {
        startTime = uptimeMillis;
    }

    public static synchronized void markStop(long uptimeMillis) {
        if (startTime > 0 && uptimeMillis > startTime) {
            totalTime += uptimeMillis - startTime;
        }
        startTime = 0;
    }

    public static synchronized long getTotalTime() {
        return totalTime;
    }
}
