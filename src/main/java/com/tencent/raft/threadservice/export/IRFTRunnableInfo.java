/*
 * Describes one submitted task for monitoring: its pool name, wrapped runnable, stack trace,
 * timings and priority.
 */
package com.tencent.raft.threadservice.export;

public interface IRFTRunnableInfo {
    StackTraceElement[] getStacks();
    String getPoolName();
    Runnable getRealTask();
    long getStartTime();
    long getEndTime();
    long getRunTime();
    RFTThreadPriority getThreadPriority();
}
