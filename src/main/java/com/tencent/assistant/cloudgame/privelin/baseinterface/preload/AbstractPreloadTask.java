/*
 * Runs a preload step and lets other threads block until it ends. run() sets EXECUTING, calls the
 * subclass's execute(), then records FINISH_SUCCESS or FINISH_FAIL and wakes waiters, even if
 * execute() throws. getResult() waits on the instance monitor for either finished status, then
 * returns the result field. Status and result are read and written only while holding that
 * monitor.
 */
package com.tencent.assistant.cloudgame.privelin.baseinterface.preload;

import logging.Logger2;
import app.task2.Task;

public abstract class AbstractPreloadTask<T> implements Task<T> {
    private static final String TAG = "AbstractPreloadTask";

    protected enum TaskStatus {
        /**
         * 还没开始执行
         */
        NOT_START,
        /**
         * 正在执行中
         */
        EXECUTING,
        /**
         * 完成
         */
        FINISH_SUCCESS,
        FINISH_FAIL;
    }
    private TaskStatus status = TaskStatus.NOT_START;
    private T result = null;

    /**
     * A true return means success; a false return or any thrown Throwable both end as FINISH_FAIL.
     */
    protected abstract boolean execute() throws Throwable;

    @Override
    public final T getResult() {
        try {
            // On interrupt the wait stops early and the result field is returned whatever the
            // status.
            waitForCompletion();
        } catch (InterruptedException e) {
            Logger2.error(TAG, "wait preload task error: " + name(), e);
        }
        return getFuture();
    }

    protected final void notifyWaiters() {
        synchronized (this) {
            notifyAll();
        }
    }

    protected final void setStatus(TaskStatus newStatus) {
        synchronized (this) {
            status = newStatus;
        }
    }

    protected final void waitForCompletion() throws InterruptedException {
        synchronized (this) {
            // The loop re-checks after each wakeup, so NOT_START and EXECUTING both keep the
            // caller waiting.
            while (status != TaskStatus.FINISH_SUCCESS && status != TaskStatus.FINISH_FAIL) {
                wait();
            }
        }
    }

    @Override
    public final boolean isCancelled() {
        synchronized (this) {
            return status == TaskStatus.FINISH_SUCCESS || status == TaskStatus.FINISH_FAIL;
        }
    }

    @Override
    public final T getFuture() {
        synchronized (this) {
            return result;
        }
    }

    @Override
    public String name() {
        return getClass().getCanonicalName();
    }

    @Override
    public void run() {
        setStatus(TaskStatus.EXECUTING);
        boolean success = false;
        try {
            success = execute();
        } catch (Throwable t) {
            Logger2.error(TAG, "preload task exec error: " + name(), t);
        } finally {
            // This is in finally so waiters are released even when execute() throws; otherwise
            // getResult() could block forever.
            setStatus(success ? TaskStatus.FINISH_SUCCESS : TaskStatus.FINISH_FAIL);
            notifyWaiters();
        }
        // 到这里说明任务完成了
        Logger2.info(TAG, "preload task exec finish: " + name());
    }
}
