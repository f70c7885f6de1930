/*
 * Applies the same wrap-and-map scheme on a LinkedList with a HashMap. Plain Runnables are wrapped
 * in a RunnableWrapper carrying the executor set at add time, and remove(original) removes the
 * queued wrapper. Neither the list nor the map is synchronized, so access must stay on one thread
 * or be locked outside.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.sp;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ExecutorService;

class RunnableLinkedList extends LinkedList<Runnable> {
    private ExecutorService executorService;
    private String listName;
    // maps each original runnable to the wrapper that was actually queued
    private Map<Object, RunnableWrapper> runnableToWrapperMap;

    RunnableLinkedList() {
        this.listName = "";
        this.runnableToWrapperMap = new HashMap<>();
    }

    @Override // java.util.LinkedList, java.util.AbstractSequentialList, java.util.AbstractList, java.util.List, java.util.Collection
    public void clear() {
        // Clearing the map together with the list leaves no entries that would point remove at
        // wrappers no longer queued.
        this.runnableToWrapperMap.clear();
        super.clear();
    }

    @Override // java.util.LinkedList, java.util.Deque, java.util.Queue, java.util.AbstractCollection, java.util.Collection
    public boolean remove(Object obj) {
        // Lookup is by the original runnable. A wrapper or an unknown object returns false and
        // leaves the list unchanged.
        if (this.runnableToWrapperMap.containsKey(obj)) {
            RunnableWrapper wrapper = this.runnableToWrapperMap.remove(obj);
            if (wrapper != null) {
                return super.remove(wrapper);
            }
            return false;
        }
        return false;
    }

    @Override // java.util.LinkedList, java.util.Queue, java.util.AbstractCollection, java.util.Collection
    public boolean add(Runnable runnable) {
        // Wrappers pass through without a map entry, so remove cannot find them later.
        if (runnable instanceof RunnableWrapper) {
            return super.add(runnable);
        }
        RunnableWrapper runnableWrapper = new RunnableWrapper(runnable, this.executorService);
        // A repeated add of the same original replaces its map entry, so only the newest wrapper
        // stays removable through it.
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
