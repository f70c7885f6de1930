/*
 * Adapts the thread manager to the public IRFTThreadService contract by forwarding every call to
 * one RFTThreadManager, with the same arguments, and returning its result unchanged. The class
 * adds no queuing, validation or state of its own, so null tasks, negative delays or repeated pool
 * names behave however the manager handles them. Its constructor is package-private, so outside
 * packages cannot build one; in this package RFTThreadServiceFactory creates it.
 */
package com.tencent.raft.threadservice.service;

import com.tencent.raft.threadservice.export.RFTThreadPriority;
import com.tencent.raft.threadservice.impl.RFTThreadManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

class RFTThreadService implements IRFTThreadService {

    /**
     * Set once in the constructor; every method below dereferences it, so a null manager fails on
     * the first forwarded call rather than at construction.
     */
    private RFTThreadManager mManager;

    RFTThreadService(RFTThreadManager manager) {
        mManager = manager;
    }

    @Override
    public void execToMain(Runnable task) {
        mManager.execToMain(task);
    }

    @Override
    public void execToMain(Runnable task, long delayMillis) {
        // The delay reaches the manager without any range check.
        mManager.execToMain(task, delayMillis);
    }

    @Override
    public void execComputationalTask(Runnable task) {
        mManager.execComputationalTask(task);
    }

    @Override
    public void execIOTask(Runnable task) {
        mManager.execIOTask(task);
    }

    @Override
    public void execSerialComputationalTask(String name, Runnable task) {
        mManager.execSerialComputationalTask(name, task);
    }

    @Override
    public void execSerialIOTask(String name, Runnable task) {
        mManager.execSerialIOTask(name, task);
    }

    @Override
    public void execSerializationTask(Runnable task) {
        mManager.execSerializationTask(task);
    }

    @Override
    public ExecutorService getIOExecutorService() {
        return mManager.getIOExecutorService();
    }

    @Override
    public ExecutorService getTaskExecutorService() {
        return mManager.getTaskExecutorService();
    }

    /**
     * The created pool is returned straight to the caller and this wrapper keeps no reference to
     * it, so shutting it down is the caller's job.
     */
    @Override
    public ExecutorService newCacheThreadPool(String poolName, RFTThreadPriority priority) {
        return mManager.newCacheThreadPool(poolName, priority);
    }

    @Override
    public ExecutorService newFixedThreadPool(int size, String poolName, RFTThreadPriority priority) {
        return mManager.newFixedThreadPool(size, poolName, priority);
    }

    @Override
    public ScheduledExecutorService newScheduledThreadPool(int size, String poolName, RFTThreadPriority priority) {
        return mManager.newScheduledThreadPool(size, poolName, priority);
    }

    @Override
    public ExecutorService newSingleThreadPool(String poolName, RFTThreadPriority priority) {
        return mManager.newSingleThreadPool(poolName, priority);
    }
}
