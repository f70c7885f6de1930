package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.sp;

import java.util.concurrent.ExecutorService;

/**
 * A queued preference write as the lists hold it: run hands the write to the executor when one is
 * set, so that the thread draining the queue does not wait on it; else it runs in place.
 */
class RunnableWrapper implements Runnable {
    private final Runnable runnable;
    private final ExecutorService executorService;

    RunnableWrapper(Runnable runnable, ExecutorService executorService) {
        this.runnable = runnable;
        this.executorService = executorService;
    }

    @Override
    public void run() {
        if (executorService != null) {
            executorService.execute(runnable);
        } else {
            runnable.run();
        }
    }
}
