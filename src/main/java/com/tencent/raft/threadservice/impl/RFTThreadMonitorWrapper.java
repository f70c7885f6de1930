/*
 * Gates an IRFTThreadMonitor behind the isMonitorOpen flag, substituting DefaultThreadMonitor when
 * none is given. Finished-task and queue reports are forwarded on the caller's thread.
 * Running-list reports are pulled from a listener once a minute on the wrapper's own single-thread
 * scheduler.
 */
package com.tencent.raft.threadservice.impl;

import com.tencent.raft.threadservice.export.IRFTRunnableInfo;
import com.tencent.raft.threadservice.export.IRFTThreadMonitor;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

class RFTThreadMonitorWrapper {
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private final boolean isMonitorOpen;
    private final IRFTThreadMonitor threadMonitor;
    public RFTThreadMonitorWrapper(boolean isMonitorOpen, IRFTThreadMonitor threadMonitor){
        this.isMonitorOpen = isMonitorOpen;
        if (threadMonitor!=null){
            this.threadMonitor = threadMonitor;
        }else {
            this.threadMonitor = new DefaultThreadMonitor();
        }
    }


    public void reportExecutedRunnable(IRFTRunnableInfo threadElement){
        if (isMonitorOpen){
            threadMonitor.onExecutedRunnable(threadElement);
        }
    }

    /**
     * Returns null when monitoring is off, so callers must check before cancelling. Otherwise the
     * first report fires one minute after scheduling and then every minute.
     */
    public ScheduledFuture<?> scheduleRunningListReport(final OnRunningListListener listener){
        if (isMonitorOpen){
            return scheduler.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    // If the listener or monitor throws, ScheduledExecutorService suppresses all
                    // later runs of this report.
                    threadMonitor.onExecutingRunnableWithTimer(listener.onRunningList());
                }
            }, 1, 1, TimeUnit.MINUTES);
        }
        return null;
    }

    public interface OnRunningListListener{
        List<IRFTRunnableInfo> onRunningList();
    }


    public void reportQueueWhenAddRunnable(List<IRFTRunnableInfo> runningList, List<IRFTRunnableInfo> waitingList){
        if (isMonitorOpen){
            threadMonitor.onQueueWhenAddRunnable(runningList, waitingList);
        }
    }
}
