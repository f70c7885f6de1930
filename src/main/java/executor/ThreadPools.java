package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The SDK's background threads: one shared pool, and single-thread schedulers for callers that
 * own (and shut down) their scheduler.
 */
public final class ThreadPools {

    private static final ThreadPools INSTANCE = new ThreadPools();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    private ThreadPools() {
    }

    public static ThreadPools getInstance() {
        return INSTANCE;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    /** A new scheduler for the caller alone. */
    public ScheduledExecutorService getScheduledExecutor() {
        return Executors.newSingleThreadScheduledExecutor();
    }
}
