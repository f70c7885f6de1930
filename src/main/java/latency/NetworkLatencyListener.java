package latency;

/**
 * Hears the stream's network latency.
 */
public interface NetworkLatencyListener {
    void onLatencyChanged(long latency, int resultCode);
}
