package monitor;

/**
 * Keys of the network events on the event bus.
 */
public class NetworkEventNames {
    public static final String NETWORK_CONNECTED = "network_connected";
}
