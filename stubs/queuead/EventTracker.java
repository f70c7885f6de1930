/*
 * Stand-in for the queue ad service (queue ads and the short-drama task that earns priority queueing): there is no
 * ad server here, so it fills no ad, grants no rights and leaves the queue as it is.
 */
package queuead;

import java.util.ArrayList;
import java.util.List;

public final class EventTracker {
    public static final EventTracker INSTANCE = new EventTracker();
    private final List<RightsListener> listeners = new ArrayList<>();
    private boolean adClicked;

    private EventTracker() {
    }

    /** No rights were granted, so the queue is never a priority one. */
    public boolean isPriorityQueue() {
        return false;
    }

    /** There is no short-drama ad to show. */
    public QueueAdInfo getShortVideoAdInfo() {
        return null;
    }

    /** Answers at once: no ad, no priority. */
    public void requestShortVideoAd(int entranceId, QueueAdCallback callback) {
        if (callback != null) {
            callback.onResult(false);
        }
    }

    public void registerListener(RightsListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void markAdClicked() {
        adClicked = true;
    }
}
