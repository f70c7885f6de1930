/*
 * Builds the thread service's executors. Their threads are named from a base name plus a counter,
 * and each sets its Android priority before doing any work. Rejections go to the configured
 * handler. Fixed, single and cached pools are MonitoredPool instances: execute reports the running
 * and queued tasks to the monitor, then wraps the task in a RunnableInfo that records its timing
 * and the submitting stack. Scheduled pools get the named threads and the handler but no
 * monitoring.
 */
package com.tencent.raft.threadservice.impl;

import android.os.Process;

import com.tencent.raft.threadservice.export.IRFTRejectedExecutionHandler;
import com.tencent.raft.threadservice.export.IRFTRunnableInfo;
import com.tencent.raft.threadservice.export.RFTThreadPriority;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Creates the thread service's pools: named threads at the asked priority, the configured
 * rejection handler, and each task reported to the monitor wrapper.
 */
class ThreadPoolFactory {
    private final RFTThreadMonitorWrapper monitor;
    private final IRFTRejectedExecutionHandler rejectedHandler;

    ThreadPoolFactory(RFTThreadMonitorWrapper monitor, IRFTRejectedExecutionHandler rejectedHandler) {
        this.monitor = monitor;
        this.rejectedHandler = rejectedHandler;
    }

    ExecutorService createFixedPool(int size, String threadName, RFTThreadPriority priority) {
        // Core and max size are equal and the queue is unbounded, so at most size threads run and
        // any extra tasks wait in the queue.
        return new MonitoredPool(size, size, new LinkedBlockingQueue<>(), threadName, priority);
    }

    ExecutorService createCachedPool(String threadName, RFTThreadPriority priority) {
        // With no core threads and a SynchronousQueue, each task goes to an idle thread or a new
        // one, and a thread idle for 60 seconds ends.
        return new MonitoredPool(0, Integer.MAX_VALUE, new SynchronousQueue<>(), threadName, priority);
    }

    ExecutorService createSinglePool(String threadName, RFTThreadPriority priority) {
        return createFixedPool(1, threadName, priority);
    }

    ScheduledExecutorService createScheduledPool(int size, String threadName, RFTThreadPriority priority) {
        return new ScheduledThreadPoolExecutor(size, threadFactory(threadName, priority), rejection());
    }

    private RejectedExecutionHandler rejection() {
        return (r, executor) -> rejectedHandler.rejectedExecution(r, executor);
    }

    private static ThreadFactory threadFactory(String name, RFTThreadPriority priority) {
        // Each call makes its own counter, so each pool numbers its threads from 1: a pool named
        // io gets io-1, then io-2.
        AtomicInteger count = new AtomicInteger();
        return r -> new Thread(() -> {
            // This runs on the new thread itself, so the priority applies to that worker and not
            // to the creating thread.
            Process.setThreadPriority(priority.getThreadPriority());
            r.run();
        }, name + "-" + count.incrementAndGet());
    }

    private class MonitoredPool extends ThreadPoolExecutor {
        private final String name;
        private final RFTThreadPriority priority;
        private final Set<RunnableInfo> running = ConcurrentHashMap.newKeySet();

        MonitoredPool(int core, int max, BlockingQueue<Runnable> queue, String name, RFTThreadPriority priority) {
            super(core, max, 60L, TimeUnit.SECONDS, queue, threadFactory(name, priority), rejection());
            this.name = name;
            this.priority = priority;
            // The supplier copies the set on each call, so the monitor reads a snapshot while
            // tasks keep starting and finishing.
            monitor.scheduleRunningListReport(() -> new ArrayList<>(running));
        }

        @Override
        public void execute(Runnable command) {
            List<IRFTRunnableInfo> waiting = new ArrayList<>();
            // The cast relies on tasks reaching the queue only after this execute has wrapped
            // them. The queue is read before the new task is added, so waiting excludes it.
            for (Runnable r : getQueue()) {
                waiting.add((RunnableInfo) r);
            }
            monitor.reportQueueWhenAddRunnable(new ArrayList<>(running), waiting);
            super.execute(new RunnableInfo(command));
        }

        private class RunnableInfo implements Runnable, IRFTRunnableInfo {
            private final Runnable task;
            /**
             * This is captured when execute builds the wrapper, so it is the submitting thread's
             * stack, not the worker's.
             */
            private final StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
            private volatile long startTime;
            private volatile long endTime;

            RunnableInfo(Runnable task) {
                this.task = task;
            }

            @Override
            public void run() {
                startTime = System.currentTimeMillis();
                running.add(this);
                try {
                    task.run();
                } finally {
                    endTime = System.currentTimeMillis();
                    running.remove(this);
                    monitor.reportExecutedRunnable(this);
                }
            }

            @Override
            public StackTraceElement[] getStacks() {
                return stacks;
            }

            @Override
            public String getPoolName() {
                return name;
            }

            @Override
            public Runnable getRealTask() {
                return task;
            }

            @Override
            public long getStartTime() {
                return startTime;
            }

            @Override
            public long getEndTime() {
                return endTime;
            }

            @Override
            public long getRunTime() {
                return endTime - startTime;
            }

            @Override
            public RFTThreadPriority getThreadPriority() {
                return priority;
            }
        }
    }
}
