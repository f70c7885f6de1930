package com.tencent.raft.threadservice.impl.rejectedhandler;

import com.tencent.raft.threadservice.export.IRFTRejectedExecutionHandler;

import java.util.concurrent.ExecutorService;

/**
 * 队列拒绝后直接丢弃任务
 */
public class DiscardPolicy implements IRFTRejectedExecutionHandler {

    /**
     * Creates an {@code DiscardPolicy}.
     */
    public DiscardPolicy() { }

    /**
     * Does nothing, which has the effect of discarding task r.
     *
     * @param r the runnable task requested to be executed
     * @param e the executor attempting to execute this task
     */
    @Override
    public void rejectedExecution(Runnable r, ExecutorService e) {
    }
}
