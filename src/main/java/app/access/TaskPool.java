/*
 * Lazily creates one shared cached thread pool whose threads carry a prefixed name. Idle threads
 * are reused, and new ones are created on demand.
 */
package app.access;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import thread.NamedThreadFactory;

public class TaskPool {
    public static volatile TaskPool instance = null;
    public ThreadPoolExecutor executor = ((ThreadPoolExecutor) Executors.newCachedThreadPool(new NamedThreadFactory(HandlerFactory.buildThreadName("BusinessTaskPool"))));

    public static TaskPool getInstance() {
        if (instance == null) {
            synchronized (TaskPool.class) {
                // The second null check under the lock, together with the volatile field, stops
                // concurrent first calls from creating two pools.
                if (instance == null) {
                    instance = new TaskPool();
                }
            }
        }
        return instance;
    }
}
