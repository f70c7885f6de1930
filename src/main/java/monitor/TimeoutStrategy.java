package monitor;

/**
 * What happens when a watched step times out: strategy 1 reports the timeout.
 */
public final class TimeoutStrategy {

    public static final int REPORT = 1;

    private final int type;

    private TimeoutStrategy(int type) {
        this.type = type;
    }

    public static TimeoutStrategy of(int type) {
        return new TimeoutStrategy(type);
    }

    public int getType() {
        return type;
    }
}
