package perf;

/**
 * Collects the performance stages of a game start.
 */
public interface PerfCollector {
}
