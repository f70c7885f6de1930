/*
 * Holds one process-wide set of hide and show callbacks for the floating icon, and every method is
 * synchronized on that single instance. Show callbacks sit in a list kept sorted by descending
 * priority, with a second list holding the priority at the same index. Hide callbacks keep
 * insertion order. The only place this class runs a stored callback is addShowCallback with
 * runNow.
 */
package com.tencent.assistant.zennorio.ui.floating;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the callbacks that hide and show the floating icon while other screens cover the game.
 */
public final class FloatingVisibilityObserver {
    private static final FloatingVisibilityObserver INSTANCE = new FloatingVisibilityObserver();
    private final List<Runnable> hideCallbacks = new ArrayList<>();
    private final List<Runnable> showCallbacks = new ArrayList<>();
    private final List<Integer> showPriorities = new ArrayList<>();

    private FloatingVisibilityObserver() {
    }

    public static FloatingVisibilityObserver getInstance() {
        return INSTANCE;
    }

    public synchronized void addHideCallback(Runnable callback) {
        hideCallbacks.add(callback);
    }

    /**
     * Higher priorities run first; with runNow the callback also runs at once.
     */
    public synchronized void addShowCallback(Runnable callback, int priority, boolean runNow) {
        // Stops at the first slot with a lower priority, so equal priorities keep insertion order.
        // With priorities [5, 3, 3] and a new 3, the index ends at 3, after both existing 3s.
        int index = 0;
        while (index < showPriorities.size() && showPriorities.get(index) >= priority) {
            index++;
        }
        showCallbacks.add(index, callback);
        showPriorities.add(index, priority);
        if (runNow) {
            // Runs while this object's lock is held, before the method returns.
            callback.run();
        }
    }

    public synchronized void removeShowCallback(Runnable callback) {
        // indexOf matches by equals and takes the first match. The priority at the same index is
        // removed too, which keeps the two lists aligned.
        int index = showCallbacks.indexOf(callback);
        if (index >= 0) {
            showCallbacks.remove(index);
            showPriorities.remove(index);
        }
    }

    public synchronized void removeHideCallback(Runnable callback) {
        hideCallbacks.remove(callback);
    }
}
