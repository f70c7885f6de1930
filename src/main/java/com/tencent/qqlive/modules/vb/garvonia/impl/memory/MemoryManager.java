/*
 * Handles native calls made when memory allocation or thread creation fails. cleanMemory is
 * throttled by a minimum interval, counts threads, asks MemoryCleaner to free the requested bytes
 * and reports an allocation failure at most once per process. cleanThreads counts threads, reports
 * a creation failure at most once and always cleans a fixed amount. Both paths rely on
 * getThreadCount, which turns any counting error into 0.
 */
package com.tencent.qqlive.modules.vb.garvonia.impl.memory;

import android.os.SystemClock;

import androidx.annotation.Keep;

import com.tencent.qqlive.modules.vb.garvonia.impl.base.SGLogger;

import java.util.concurrent.atomic.AtomicBoolean;

import cleaner.MemoryCleaner;

import threads.ThreadCounter;

/**
 * 内存管理器
 * 负责处理内存不足时的紧急清理工作，以及对native创建线程失败时的报错
 */
public class MemoryManager {

    /**
     * 防止重复上报创建线程失败事件
     */
    private static final AtomicBoolean threadFailureReported = new AtomicBoolean();

    /**
     * 防止重复上报创建分配内存失败事件
     */
    private static final AtomicBoolean mallocFailureReported = new AtomicBoolean();

    private static volatile boolean mallocGuardEnabled = false;

    private static volatile boolean threadGuardEnabled = false;

    private static volatile boolean hookEnabled = false;

    /**
     * 两次清理操作之间的最小时间间隔（毫秒），防止频繁触发清理
     */
    private static long minCleanIntervalMs = 150;

    /**
     * 强制执行的清理大小（字节）
     */
    private static long cleanupSizeBytes = 10 * 1024 * 1024;

    /**
     * 上次执行清理的时间戳
     */
    private static long lastCleanTimeMs = 0;


    /**
     * lastCleanTimeMs is updated only on accepted calls. With calls at 1000, 1100 and 1200 ms,
     * the call at 1100 is rejected and the call at 1200 sees a 200 ms gap and is accepted.
     */
    private static boolean isCalledTooFrequently() {
        // elapsedRealtime is monotonic and keeps counting through deep sleep, so wall-clock
        // changes cannot skew the interval.
        final long now = SystemClock.elapsedRealtime();
        final long diff = now - lastCleanTimeMs;
        if (diff <= minCleanIntervalMs) {
            return true;
        }
        lastCleanTimeMs = now;
        return false;
    }

    @Keep
    public static boolean cleanMemory(long targetBytes) {
        // 距上次调用间隔过短时不执行清理
        if (isCalledTooFrequently()) {
            return false;
        }

        SGLogger.error("rdefense", "clean memory, required: " + targetBytes);

        // The count is taken before cleaning, and a positive count is the condition for reporting.
        int cntThreads = getThreadCount();
        MemoryCleaner.clean(targetBytes);

        // compareAndSet lets only the first qualifying call report; later ones still clean and
        // return true.
        if (cntThreads > 0 && mallocFailureReported.compareAndSet(false, true)) {
            reporter.ExceptionReporter.report(new MemoryMallocFailedException(targetBytes), 1.0F);
        }

        return true;
    }

    @Keep
    public static int cleanThreads() {
        // The report fires only for a positive count; the forced clean below frees 10 * 1024 *
        // 1024 = 10,485,760 bytes.
        int ret = getThreadCount();

        if (ret > 0 && threadFailureReported.compareAndSet(false, true)) {
            reporter.ExceptionReporter.report(new CreateFailedException(ret), 1.0F);
        }

        // 无论计数结果如何，都执行一次强制回收
        MemoryCleaner.clean(cleanupSizeBytes);
        return ret;
    }

    /**
     * Any Throwable from ThreadCounter yields 0, which stops both callers from reporting.
     */
    private static int getThreadCount() {
        try {
            return ThreadCounter.count();
        } catch (Throwable t) {
        }
        return 0;
    }
}
