/*
 * Runs delayed one-shot Runnables on a single daemon Timer thread, keyed by the Runnable, so
 * scheduling the same Runnable again replaces its pending run. schedule and cancelTask both lock
 * on the task object, so calls for the same Runnable do not interleave.
 */
package app.access;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public class ConnectionTimer {
    public static volatile ConnectionTimer instance = null;
    public Map<Runnable, TimerTask> taskMap = new ConcurrentHashMap<>();
    public Timer timer = new Timer(HandlerFactory.buildThreadName("ConnectionTimer"), true);

    public static ConnectionTimer getInstance() {
        if (instance == null) {
            synchronized (ConnectionTimer.class) {
                if (instance == null) {
                    instance = new ConnectionTimer();
                }
            }
        }
        return instance;
    }

    public void schedule(Runnable task, long delay) {
        synchronized (task) {
            // Cancelling first leaves at most one pending TimerTask for each Runnable.
            cancelTask(task);
            TimerTask timerTask = new RunnableTimerTask(this, task);
            this.timer.schedule(timerTask, delay);
            this.taskMap.put(task, timerTask);
        }
    }

    public boolean cancelTask(Runnable task) {
        synchronized (task) {
            TimerTask timerTask = this.taskMap.get(task);
            if (timerTask != null) {
                this.taskMap.remove(task);
                return timerTask.cancel();
            }
            // Nothing pending counts as success. Otherwise the result is that of TimerTask.cancel,
            // which is false if the task already ran.
            return true;
        }
    }
}
