/*
 * Stand-in for the queue ad service (queue ads and the short-drama task that earns priority queueing): there is no
 * ad server here, so it fills no ad, grants no rights and leaves the queue as it is.
 */
package queuead;

public final class PreAdManager {
    public static final PreAdManager INSTANCE = new PreAdManager();
    private AdCallback adCallback;

    private PreAdManager() {
    }

    /** No queue ad is ever shown. */
    public boolean isAdShowing() {
        return false;
    }

    public void setAdCallback(AdCallback adCallback) {
        this.adCallback = adCallback;
    }
}
