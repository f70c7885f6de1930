package com.tencent.raft.threadservice.service;

import com.tencent.raft.threadservice.export.RFTThreadPriority;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Thread facade; RFTThreadServiceFactory hands out one shared instance. getTaskExecutorService and
 * getIOExecutorService return existing pools, while each new* method builds a fresh pool per call.
 * For the serial methods, the name picks the single thread, so tasks given the same name run in
 * submission order. execSerializationTask has no name and puts every caller on one common serial
 * executor, so a slow task there delays all others.
 */
public interface IRFTThreadService {

    /**
     * 将一个任务执行到UI线程中去
     * @param task 任务
     */
    void execToMain(Runnable task);

    /**
     * 将一个任务执行到UI线程中去
     * @param task 任务
     * @param delayMillis 延迟执行时间
     */
    void execToMain(Runnable task, long delayMillis);

    /**
     * 将一个计算性质的任务添加到通用任务线程执行
     * @param task 任务
     */
    void execComputationalTask(Runnable task);

    /**
     * 将一个IO性质的任务添加到IO线程执行
     * @param task 任务
     */
    void execIOTask(Runnable task);

    /**
     * 将一个任务添加到指定名称对应的单线程执行
     * @param name 任务名称
     * @param task 任务
     */
    void execSerialComputationalTask(String name, Runnable task);

    /**
     * 将一个任务添加到指定名称对应的单线程 执行
     * @param name 任务名称
     * @param task 任务
     */
    void execSerialIOTask(String name, Runnable task);

    /**
     * 将一个序列化的任务提交到统一的串行任务执行器执行
     * @param task 任务
     */
    void execSerializationTask(Runnable task);

    /*=========================线程池======================================*/
    /**
     * 获取通用计算线程池ExecutorService
     * @return {@link ExecutorService}
     */
    ExecutorService getTaskExecutorService();

    /**
     * 获取IO线程池ExecutorService
     * @return {@link ExecutorService}
     */
    ExecutorService getIOExecutorService();

    /**
     * 创建fixedThreadPool线程池
     * @param size 线程池大小
     * @param poolName 线程池名称
     * @param priority 线程优先级 {@link RFTThreadPriority}
     * @return {@link ExecutorService}
     */
    ExecutorService newFixedThreadPool(int size, String poolName, RFTThreadPriority priority);

    /**
     * 创建CacheThreadPool线程池
     * @param poolName 线程池名称
     * @param priority 线程优先级 {@link RFTThreadPriority}
     * @return {@link ExecutorService}
     */
    ExecutorService newCacheThreadPool(String poolName, RFTThreadPriority priority);

    /**
     * 创建ScheduledThreadPool线程池
     * @param size 线程池大小
     * @param poolName 线程池名称
     * @param priority 线程优先级 {@link RFTThreadPriority}
     * @return {@link ScheduledExecutorService}
     */
    ScheduledExecutorService newScheduledThreadPool(int size, String poolName, RFTThreadPriority priority);

    /**
     * 创建Single线程池
     * @param poolName 线程池名称
     * @param priority 线程优先级 {@link RFTThreadPriority}
     * @return {@link ExecutorService}
     */
    ExecutorService newSingleThreadPool(String poolName, RFTThreadPriority priority);
}
