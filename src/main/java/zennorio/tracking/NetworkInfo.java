package zennorio.tracking;

/**
 * The network a report was made on.
 */
public class NetworkInfo {

    private final String type;

    public NetworkInfo(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
