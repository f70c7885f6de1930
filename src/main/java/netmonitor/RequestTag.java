package netmonitor;

/**
 * Tags a cloud-game request with the time it was built.
 */
public class RequestTag {

    private final long createTime = System.currentTimeMillis();

    public long getCreateTime() {
        return createTime;
    }
}
