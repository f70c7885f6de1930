package monitor;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import logging.Logger2;

/**
 * Watches the wait for a stream's first frame: a scheduled task fires after its timeout unless it
 * is cancelled by its tag first.
 */
public final class FirstFrameTimeoutManager {

    private static final FirstFrameTimeoutManager INSTANCE = new FirstFrameTimeoutManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Runnable> pending = new HashMap<>();

    private FirstFrameTimeoutManager() {
    }

    public static FirstFrameTimeoutManager getInstance() {
        return INSTANCE;
    }

    /** Replaces any task with the same tag. */
    public synchronized void schedule(TimeoutTask task) {
        cancel(task.getTag());
        Runnable onTimeout = () -> {
            synchronized (FirstFrameTimeoutManager.this) {
                pending.remove(task.getTag());
            }
            if (task.getStrategy().getType() == TimeoutStrategy.REPORT) {
                Logger2.warn("FirstFrameTimeout", task.getTag() + " after " + task.getTimeout() + "ms");
            }
        };
        pending.put(task.getTag(), onTimeout);
        handler.postDelayed(onTimeout, task.getTimeout());
    }

    public synchronized void cancel(String tag) {
        Runnable task = pending.remove(tag);
        if (task != null) {
            handler.removeCallbacks(task);
        }
    }
}
