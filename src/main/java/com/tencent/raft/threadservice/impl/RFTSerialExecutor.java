/*
 * Runs tasks one at a time, in submission order, on whatever executor the ThreadProxy forwards to.
 * Each task is wrapped so that, when it ends normally or by throwing, it polls the next one and
 * hands it to the proxy. Once the queue is empty, the ScheduleListener is told this key is done.
 * Both methods lock the instance, so the queue and currentTask are only touched under that lock.
 */
package com.tencent.raft.threadservice.impl;

import android.text.TextUtils;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * SerialExecutor
 */
class RFTSerialExecutor implements Executor {

    /** 存储Runnable的队列**/
    private final ArrayDeque<Runnable> taskQueue = new ArrayDeque<Runnable>();
    private Runnable currentTask;
    public interface ScheduleListener{
        void onTasksAllDone(String key);
    }
    public interface ThreadProxy{
        void realExecute(Runnable r);
    }
    private String key;
    private ThreadProxy threadProxy;
    public RFTSerialExecutor(String key, ScheduleListener scheduleListener, ThreadProxy threadImpl){
        if (TextUtils.isEmpty(key) || scheduleListener==null || threadImpl==null){
            throw new IllegalArgumentException("serialTask's key , scheduleListener and threadImpl must not be null");
        }
        this.key = key;
        this.scheduleListener = scheduleListener;
        this.threadProxy = threadImpl;
    }

    private ScheduleListener scheduleListener;
    /**
     * 调度下一个Runnable
     */
    protected synchronized void scheduleNext() {
        // An empty queue makes poll return null, which also resets currentTask so the next execute
        // call restarts the chain.
        if ((currentTask = taskQueue.poll()) != null) {
            threadProxy.realExecute(currentTask);
        } else {
            scheduleListener.onTasksAllDone(key);
        }
    }

    @Override
    public synchronized void execute(final Runnable task) {
        taskQueue.offer(new Runnable() {

            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    scheduleNext();
                }
            }
        });

        // While a task is in flight, its wrapper's finally block will pick this one up, so only an
        // idle executor starts itself.
        if (currentTask == null) {
            scheduleNext();
        }
    }
}
