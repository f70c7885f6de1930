/*
 * Counts down the remaining play seconds and notifies weakly held listeners. start schedules a
 * task every second (the first after 1 s) on the ThreadPools scheduled executor. The task
 * decrements maxPlayTime and reports the new value through onStatus; at zero or below it calls
 * onFinish once and shuts the executor down. A negative limit means no limit, and start then only
 * marks itself started. stop and reset shut the executor down, and reset also sets a new limit and
 * clears both flags so start can schedule again.
 */
package playtime;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.progress.QueueStateListener;

import executor.ThreadPools;

import counter.LeftTimeCounter;

import logging.Logger2;

public class PlayTimeCounter implements LeftTimeCounter {
    private ScheduledExecutorService executor;
    private ScheduledExecutorService secondaryExecutor;
    /**
     * 最大玩游戏时间
     */
    private int maxPlayTime;

    /**
     * 最大游戏时间的默认值
     */
    private int defaultPlayTime;

    private int restartPlayTime = 55;

    private AtomicBoolean stopped = new AtomicBoolean(false);

    /**
     * Keeps start from scheduling a second task until stop or reset clears it.
     */
    private AtomicBoolean started = new AtomicBoolean(false);

    /**
     * 同步控时任务
     */
    private CountDownLatch pauseLatch;

    /**
     * Created lazily on the first addListener. Weak references keep the counter from holding
     * listeners alive, and cleared entries are removed during notification.
     */
    private List<WeakReference<QueueStateListener>> listeners;

    public PlayTimeCounter(int maxPlayTime) {
        this.maxPlayTime = maxPlayTime;
        this.defaultPlayTime = 55;
    }

    /**
     * A CopyOnWriteArrayList iterator walks a snapshot, so removing a cleared reference during the
     * loop does not disturb it.
     */
    private void notifyLeftTime(int status) {
        if (listeners == null) {
            return;
        }
        try {
            Iterator<WeakReference<QueueStateListener>> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                WeakReference<QueueStateListener> listenerWR = iterator.next();
                QueueStateListener listener = listenerWR.get();
                if (listener == null) {
                    listeners.remove(listenerWR);
                    continue;
                }
                listener.onStatus(status);
            }
        } catch (ConcurrentModificationException e) {
            Logger2.error("CGSdk.PlayTimeCounter", "notifyLeftTime error!");
        }
    }

    private void notifyTimeEnd() {
        Logger2.debug("CGSdk.PlayTimeCounter", "notifyTimeEnd");
        if (listeners == null) {
            return;
        }
        // Iterates over a copy, so removals from listeners inside the loop do not affect the pass.
        Iterator<WeakReference<QueueStateListener>> iterator = new ArrayList<>(listeners).iterator();
        while (iterator.hasNext()) {
            WeakReference<QueueStateListener> listenerWR = iterator.next();
            QueueStateListener listener = listenerWR.get();
            if (listener == null) {
                listeners.remove(listenerWR);
                continue;
            }
            listener.onFinish();
        }
    }

    @Override
    public void stop() {
        if (executor != null) {
            executor.shutdown();
        }
        started.set(false);

        if (secondaryExecutor != null) {
            secondaryExecutor.shutdown();
        }
        stopped.set(true);
    }

    @Override
    public void reset(int maxPlayTime) {
        if (executor != null) {
            executor.shutdown();
        }
        this.maxPlayTime = maxPlayTime;
        started.set(false);
        stopped.set(false);
        this.restartPlayTime = this.defaultPlayTime;
    }

    @Override
    public void start() {
        Logger2.debug("CGSdk.PlayTimeCounter", "startCounter maxPlayTime = " + maxPlayTime);
        // maxPlayTime小于0时表示无控时
        if (this.maxPlayTime < 0) {
            started.set(true);
            return;
        }
        if (started.get()) {
            return;
        }
        started.set(true);
        executor = ThreadPools.getInstance().getScheduledExecutor();
        executor.scheduleWithFixedDelay(new Runnable() {
            // Belongs to each scheduled task, so onFinish fires at most once even if a tick runs
            // again after reaching zero.
            boolean finished;

            @Override
            public void run() {
                if (executor.isShutdown()) {
                    return;
                }
                // 排队任务已经暂停
                if (pauseLatch != null) {
                    Logger2.debug("CGSdk.PlayTimeCounter", "pause counter");
                    try {
                        // While a latch is set, each tick blocks here until the latch reaches
                        // zero, so the countdown stops without losing its value.
                        pauseLatch.await();
                    } catch (InterruptedException e) {
                        Logger2.error("CGSdk.PlayTimeCounter", e.getLocalizedMessage());
                    }
                }

                // For example, starting at 3 the ticks report 2, 1 and 0. At 0 the task calls
                // onFinish and shuts the executor down, about 3 s after start.
                maxPlayTime--;
                notifyLeftTime(maxPlayTime);
                if (maxPlayTime <= 0 && !finished) {
                    finished = true;
                    notifyTimeEnd();
                    executor.shutdown();
                }

            }
        }, 1, 1, TimeUnit.SECONDS);

    }

    /**
     * Gives the value after the latest tick, and the starting value while the count is unlimited
     * or not yet started.
     */
    @Override
    public int getLeftTime() {
        return maxPlayTime;
    }

    /**
     * Null listeners are ignored, but the same listener can be added more than once and is then
     * notified once per entry.
     */
    @Override
    public void addListener(QueueStateListener listener) {
        if (listener == null) {
            return;
        }
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }
        listeners.add(new WeakReference<QueueStateListener>(listener));
    }
}
