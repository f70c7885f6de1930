/*
 * Adapts a Runnable to a TimerTask, so ConnectionTimer can schedule it on its Timer thread.
 */
package app.access;

import java.util.TimerTask;

public class RunnableTimerTask extends TimerTask {
    public final Runnable delegate;

    public RunnableTimerTask(ConnectionTimer timer, Runnable delegate) {
        this.delegate = delegate;
    }

    @Override
    public void run() {
        this.delegate.run();
    }
}
