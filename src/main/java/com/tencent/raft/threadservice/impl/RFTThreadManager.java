/*
 * Builds the shared thread service: a ThreadPoolFactory tied to the monitor wrapper and rejection
 * handler, fixed computation and IO pools, a main-looper Handler, and two SerialTaskManagers whose
 * proxies submit to those pools. Work reaches a thread in one of three ways: directly through a
 * pool, through a serial key that the managers feed into the pools, or onto the main thread
 * through the Handler. Extra pools from the new* methods are built by the same factory.
 */
package com.tencent.raft.threadservice.impl;

import android.os.Handler;
import android.os.Looper;

import com.tencent.raft.threadservice.export.IRFTRejectedExecutionHandler;
import com.tencent.raft.threadservice.export.IRFTThreadMonitor;
import com.tencent.raft.threadservice.export.RFTThreadPriority;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public class RFTThreadManager {
    /**
     * Read once at class load. The computation pool gets this many threads and the IO pool twice
     * as many plus one, e.g. 4 cores give 4 and 9.
     */
    private static final int CPU_CORE_SIZE = Runtime.getRuntime().availableProcessors();
    private ThreadPoolFactory mThreadPoolFactory;
    private ExecutorService mTaskExecutor;
    private ExecutorService mIOExecutor;
    private SerialTaskManager mComputationalSerialTaskManager;
    private SerialTaskManager mIOSerialTaskManager;
    private Handler mHandler;
    /**
     * Package-private, so instances come through RFTThreadManagerFactory. The factory must be
     * initialized first because the pool setup calls it.
     */
    RFTThreadManager(boolean isMonitorOpen, IRFTThreadMonitor threadMonitor, IRFTRejectedExecutionHandler handler) {
        initThreadPoolFactory(isMonitorOpen, threadMonitor, handler);
        initTaskAndIOExecutors();
        initHandlerThread();
        initSerialTaskManager();
    }

    private void initSerialTaskManager() {
        //初始化串行计算任务队列
        mComputationalSerialTaskManager = new SerialTaskManager(new RFTSerialExecutor.ThreadProxy() {
            @Override
            public void realExecute(Runnable runnable) {
                execComputationalTask(runnable);
            }
        });
        //初始化串行IO任务队列
        mIOSerialTaskManager = new SerialTaskManager(new RFTSerialExecutor.ThreadProxy() {
            @Override
            public void realExecute(Runnable runnable) {
                execIOTask(runnable);
            }
        });
    }

    private void initTaskAndIOExecutors() {
        //初始化计算任务线程池
        mTaskExecutor = mThreadPoolFactory.createFixedPool(CPU_CORE_SIZE ,"public_task_pool", RFTThreadPriority.THREAD_PRIORITY_DEFAULT);
        //初始化IO任务线程池
        int corePoolSize = CPU_CORE_SIZE * 2 + 1;
        mIOExecutor = mThreadPoolFactory.createFixedPool(corePoolSize,"public_io_pool", RFTThreadPriority.THREAD_PRIORITY_DEFAULT);
    }

    /**
     * 执行主线程任务
     */
    public void execToMain(Runnable runnable){
        execToMain(runnable, 0);
    }

    /**
     * 延时执行主线程任务
     */
    public void execToMain(Runnable runnable, long delayInMillis){
        // Null is rejected up front. A delay of 0 still posts to the end of the main queue, so the
        // runnable never runs inline, even when called from the main thread.
        if (runnable == null){
            throw new RuntimeException("runnable must not be null");
        }
        mHandler.postDelayed(runnable, delayInMillis);
    }

    private void initHandlerThread() {
        // Bound to the main looper, so runnables run on the main thread whatever thread posted
        // them.
        mHandler = new Handler(Looper.getMainLooper());
    }

    private void initThreadPoolFactory(boolean isMonitorOpen, IRFTThreadMonitor threadMonitor, IRFTRejectedExecutionHandler handler) {
        // The wrapper swaps in a default monitor for a null one and forwards reports only while
        // isMonitorOpen is true.
        mThreadPoolFactory = new ThreadPoolFactory(new RFTThreadMonitorWrapper(isMonitorOpen, threadMonitor), handler);
    }

    /**
     * 计算线程池执行任务
     */
    public void execComputationalTask(Runnable runnable) {
        mTaskExecutor.execute(runnable);
    }

    /**
     * IO线程池执行任务
     */
    public void execIOTask(Runnable runnable) {
        mIOExecutor.execute(runnable);
    }

    /**
     * 执行串行任务
     */
    public void execSerialComputationalTask(String serialKey, Runnable runnable) {
        mComputationalSerialTaskManager.executeSerial(serialKey, runnable);
    }

    /**
     * 执行串行IO任务
     */
    public void execSerialIOTask(String serialKey, Runnable runnable) {
        mIOSerialTaskManager.executeSerial(serialKey, runnable);
    }

    /**
     * 和{@link #execComputationalTask(Runnable)}的效果一样
     */
    public void execSerializationTask(Runnable runnable) {
        // Gives no ordering between calls: with more than one core, the computation pool can run
        // these tasks concurrently.
        execComputationalTask(runnable);
    }

    /**
     * 返回文件IO的线程池
     */
    public ExecutorService getIOExecutorService() {
        // Returns the shared pool itself, so shutting it down also affects execIOTask and serial
        // IO tasks.
        return mIOExecutor;
    }

    /**
     * 返回计算的线程池
     */
    public ExecutorService getTaskExecutorService() {
        // Likewise the instance behind execComputationalTask and the serial computation manager.
        return mTaskExecutor;
    }

    /**
     * 创建一个缓存线程池
     * @param threadName 线程池内线程命名
     * @param priority 线程优先级
     * @return ExecutorService
     */
    public ExecutorService newCacheThreadPool(String threadName, RFTThreadPriority priority){
        // Delegates to the factory built at construction, which holds the monitor wrapper and
        // rejection handler.
        return mThreadPoolFactory.createCachedPool(threadName, priority);
    }

    /**
     * 创建一个固定线程个数的线程池
     * @param size 异步处理任务的线程数量
     * @param threadName 线程池内线程命名
     * @param priority 线程优先级
     *
     * @return ExecutorService
     */
    public ExecutorService newFixedThreadPool(int size, String threadName, RFTThreadPriority priority){
        return mThreadPoolFactory.createFixedPool(size, threadName, priority);
    }

    /**
     *  创建一个延时调度的线程池
     * @param size 异步处理任务的线程数量
     * @param threadName 线程池内线程命名
     * @param priority 线程优先级
     *
     * @return ScheduledExecutorService
     */
    public ScheduledExecutorService newScheduledThreadPool(int size, String threadName, RFTThreadPriority priority){
        return mThreadPoolFactory.createScheduledPool(size, threadName, priority);
    }

    /**
     * 创建一个单线程的线程池
     * @param threadName 线程池内线程命名
     * @param priority 线程优先级
     *
     * @return ExecutorService
     */
    public ExecutorService newSingleThreadPool(String threadName, RFTThreadPriority priority){
        return mThreadPoolFactory.createSinglePool(threadName, priority);
    }

}
