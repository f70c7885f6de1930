/*
 * Deduplicates work by task name. submit looks up the last task stored under that name, and
 * runOrReuse then picks one of three outcomes: run the new task, hand back the old task's future,
 * or block until the still-running old task gives its result. One lazily created instance serves
 * the whole process.
 */
package app.preload;

import java.util.HashMap;
import java.util.Map;

import app.zennorio.linker.GameSession;

import app.task2.Task;
import app.task2.TaskRunner;

import logging.Logger2;

public class PreloadManager implements TaskRunner {

    private static volatile PreloadManager instance;

    private PreloadManager() {
    }

    /**
     * Uses double-checked locking. The volatile field makes the fully built instance visible to
     * threads that skip the lock.
     */
    public static TaskRunner getInstance() {
        if (instance == null) {
            synchronized (GameSession.class) {
                if (instance == null) {
                    instance = new PreloadManager();
                }
            }
        }
        return instance;
    }

    private final Map<String, Task<?>> tasks = new HashMap<>();

    /**
     * Example: task A named x is still running when task B named x arrives, so B never runs and
     * the caller waits for A's result. Once A is done and not cancelled, B runs instead. The casts
     * to T assume that tasks sharing a name produce the same type.
     */
    static <T> T runOrReuse(Task<?> task, Task<T> newTask) {
        if (task == null) {
            newTask.run();
            Logger2.info("CGPreLoader", "task not in preload list, start exec it: " + newTask.name());
            return newTask.getFuture();
        } else if (task.isCancelled()) {
            Logger2.info("CGPreLoader", "task already finish, yield with cache: " + task.name());
            return (T) task.getFuture();
        } else if (task.isDone()) {
            Logger2.info("CGPreLoader", "task not finish, overwrite: " + newTask.name());
            newTask.run();
            return newTask.getFuture();
        } else {
            Logger2.info("CGPreLoader", "task await start: " + task.name());
            final T r = (T) task.getResult();
            Logger2.info("CGPreLoader", "task await end: " + task.name());
            return r;
        }
    }

    @Override
    public <T> T submit(Task<T> task) {
        if (task == null) {
            return null;
        }
        Task<?> old;
        // Only the lookup and registration are locked. Running or waiting happens outside, so a
        // blocking task does not hold this monitor. The new task is registered when it is the one
        // that runOrReuse runs.
        synchronized (this) {
            old = tasks.get(task.name());
            if (old == null || (!old.isCancelled() && old.isDone())) {
                tasks.put(task.name(), task);
            }
        }
        return PreloadManager.runOrReuse(old, task);
    }

}
