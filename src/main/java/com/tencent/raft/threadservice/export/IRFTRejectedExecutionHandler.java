package com.tencent.raft.threadservice.export;

import java.util.concurrent.ExecutorService;

/**
 * Called in place of running a task the executor refused; the config default is AbortPolicy.
 */
public interface IRFTRejectedExecutionHandler {
    /**
     * Invoked when {@code executor} cannot accept a task.
     *
     * @param r the runnable task requested to be executed 
     * @param executor the executor attempting to execute this task
     */
    void rejectedExecution(Runnable r, ExecutorService executor);
}
