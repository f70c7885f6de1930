package latency;

/**
 * Hears the stream's network latency.
 */
public interface NetworkLatencyListener {
}
