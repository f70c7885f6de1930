/*
 * Lazily creates one shared thread pool for report work on the first getExecutor() call and reuses
 * it afterwards.
 */
package app.datareport

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

object ReportExecutor {

    @Volatile
    private var sExecutor: ThreadPoolExecutor? = null

    private fun createExecutor(
        corePool: Int, maxPool: Int, keepAliveTime: Long, queueSize: Int,
        factory: ThreadFactory?
    ): ThreadPoolExecutor {
        val queue: LinkedBlockingQueue<Runnable>
        // A positive size bounds the queue; zero or less makes it unbounded.
        queue = if (queueSize > 0) {
            LinkedBlockingQueue(queueSize)
        } else {
            LinkedBlockingQueue()
        }
        val executor = ThreadPoolExecutor(
            corePool, maxPool,
            keepAliveTime, TimeUnit.SECONDS, queue, factory
        )
        // Tasks that arrive while every thread is busy and the queue is full are dropped silently
        // instead of throwing.
        executor.rejectedExecutionHandler = ThreadPoolExecutor.DiscardPolicy()
        // allowCoreThreadTimeOut rejects a zero keep-alive, so it is only enabled for positive
        // values.
        if (keepAliveTime > 0) {
            executor.allowCoreThreadTimeOut(true)
        }
        return executor
    }

    /**
     * get Executor
     * @return ThreadPoolExecutor
     */
    @JvmStatic
    fun getExecutor(): ThreadPoolExecutor? {
        if (sExecutor == null) {
            synchronized(ReportExecutor::class.java) {
                if (sExecutor == null) {
                    // The pool is fixed at 3 threads with 16 queue slots, so a 20th pending task
                    // is discarded; idle threads exit after 60 seconds.
                    sExecutor = createExecutor(
                        3, 3, 60L, 16,
                        NamedThreadFactory("Base_DataReport_Thread")
                    )
                }
            }
        }
        return sExecutor
    }

}
