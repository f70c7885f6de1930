/*
 * Lazily created singleton wrapping one scheduled pool of nine lowest-priority threads. submit
 * runs work right away and schedule runs it after a delay.
 */
package com.tencent.ehe.utils;

import com.tencent.raft.threadservice.export.RFTThreadPriority;
import com.tencent.raft.threadservice.service.RFTThreadServiceFactory;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ThreadPoolUtil {
    private static volatile ThreadPoolUtil instance = null;
    private ScheduledExecutorService executor;

    public static ThreadPoolUtil getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolUtil.class) {
                if (instance == null) {
                    instance = new ThreadPoolUtil();
                }
            }
        }
        return instance;
    }


    public ThreadPoolUtil() {
        try {
            // If creating the pool throws, one retry is made under a different name; a second
            // failure propagates out of the constructor.
            executor = RFTThreadServiceFactory.create().newScheduledThreadPool(9, "temporary", RFTThreadPriority.THREAD_PRIORITY_LOWEST);
        } catch (Throwable th) {
            executor = RFTThreadServiceFactory.create().newScheduledThreadPool(9, "temporary_exp", RFTThreadPriority.THREAD_PRIORITY_LOWEST);
        }
    }

    public void submit(Runnable runnable) {
        try {
            // Any exception from submit, such as a rejection, is printed and dropped, and the task
            // never runs.
            executor.submit(runnable);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public void schedule(Runnable runnable, long delay) {
        // delay is in milliseconds; unlike submit, exceptions here reach the caller.
        executor.schedule(runnable, delay, TimeUnit.MILLISECONDS);
    }
}
