/*
 * Receives reports forwarded by RFTThreadMonitorWrapper: each finished task, a running list once a
 * minute, and running and waiting lists when a task is added.
 */
package com.tencent.raft.threadservice.export;

import java.util.List;

public interface IRFTThreadMonitor {
    void onExecutedRunnable(IRFTRunnableInfo threadElement);
    void onExecutingRunnableWithTimer(List<IRFTRunnableInfo> stackList);
    void onQueueWhenAddRunnable(List<IRFTRunnableInfo> stackList, List<IRFTRunnableInfo> unfinishedWorks);
}
