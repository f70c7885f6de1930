/*
 * Holds Runnables in a lock-free queue. Each plain Runnable passed to add is wrapped in a
 * RunnableWrapper built with the current executor, and the original-to-wrapper link goes into a
 * concurrent map, so remove(original) can find and drop the queued wrapper. Each wrapper gets the
 * executor value set at add time, so setExecutorService affects only later adds.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.sp;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;

class RunnableConcurrentLinkedQueue extends ConcurrentLinkedQueue<Runnable> {
    private ExecutorService executorService;
    private String listName;
    // maps each original runnable to the wrapper that was actually queued
    private ConcurrentHashMap<Object, RunnableWrapper> runnableToWrapperMap;

    RunnableConcurrentLinkedQueue() {
        this.runnableToWrapperMap = new ConcurrentHashMap<>();
        this.listName = "";
    }

    @Override // java.util.Queue, java.util.AbstractCollection, java.util.Collection
    public boolean remove(Object obj) {
        // Only originals registered by add are found here. Passing a wrapper, or anything else,
        // returns false without touching the queue.
        if (this.runnableToWrapperMap.containsKey(obj)) {
            RunnableWrapper wrapper = this.runnableToWrapperMap.remove(obj);
            return super.remove(wrapper);
        }
        return false;
    }

    @Override // java.util.Queue, java.util.AbstractCollection, java.util.Collection
    public boolean add(Runnable runnable) {
        // Already-wrapped runnables are queued unregistered, so remove can never match them.
        if (runnable instanceof RunnableWrapper) {
            return super.add(runnable);
        }
        RunnableWrapper runnableWrapper = new RunnableWrapper(runnable, this.executorService);
        // Adding the same original twice overwrites its entry, so remove(original) then drops only
        // the second wrapper and the first stays queued.
        this.runnableToWrapperMap.put(runnable, runnableWrapper);
        return super.add(runnableWrapper);
    }

    public void setExecutorService(ExecutorService executorService) {
        this.executorService = executorService;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }
}
