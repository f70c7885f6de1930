/*
 * Turns the thread pools' monitor callbacks into debug log lines. Each callback builds a one-line
 * message and hands it to log, which writes it through whatever logger LoggerRegistry holds at
 * that moment.
 */
package com.tencent.raft.threadservice.impl;

import com.tencent.raft.threadservice.export.IRFTRunnableInfo;
import com.tencent.raft.threadservice.export.IRFTThreadMonitor;

import java.util.List;

/**
 * The monitor used when the config sets none: writes what it is told to the registered logger.
 */
class DefaultThreadMonitor implements IRFTThreadMonitor {
    private static final String TAG = "RFTThreadMonitor";

    @Override
    public void onExecutedRunnable(IRFTRunnableInfo info) {
        log(info.getPoolName() + " ran " + info.getRealTask() + " in " + info.getRunTime() + "ms");
    }

    @Override
    public void onExecutingRunnableWithTimer(List<IRFTRunnableInfo> stackList) {
        log("running: " + stackList.size());
    }

    @Override
    public void onQueueWhenAddRunnable(List<IRFTRunnableInfo> stackList, List<IRFTRunnableInfo> unfinishedWorks) {
        log("running: " + stackList.size() + ", waiting: " + unfinishedWorks.size());
    }

    private static void log(String msg) {
        // Until a logger is registered, get returns null and every message is dropped.
        IRFTLogger logger = LoggerRegistry.get();
        if (logger != null) {
            logger.d(TAG, msg);
        }
    }
}
