package perf;

/**
 * Adds up the stream's delay over a session.
 */
public class CumulativeDelayMonitor {
}
