package com.tencent.raft.threadservice.impl.rejectedhandler;

import com.tencent.raft.threadservice.export.IRFTRejectedExecutionHandler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

/**
 * Default rejection handler in RFTThreadServiceConfig. It stays the default unless a non-null
 * replacement is set.
 */
public class AbortPolicy implements IRFTRejectedExecutionHandler {

    /**
     * Always throws RejectedExecutionException.
     *
     * @param r the runnable task requested to be executed
     * @param e the executor attempting to execute this task
     * @throws RejectedExecutionException always
     */
    @Override
    public void rejectedExecution(Runnable r, ExecutorService e) {
        // Building the message calls toString on both arguments, so a null task or executor throws
        // NullPointerException here instead.
        throw new RejectedExecutionException("Task " + r.toString() +
                " rejected from " + e.toString());
    }
}
