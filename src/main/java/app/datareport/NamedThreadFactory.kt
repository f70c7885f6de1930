/*
 * Creates report worker threads whose names are a fixed prefix plus a per-factory counter.
 */
package app.datareport

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory constructor(name: String) : ThreadFactory {
    private val threadName: String
    private val threadCounter: AtomicInteger = AtomicInteger(0)

    init {
        threadName = name
    }

    /**
     * The counter increments before use, so numbering starts at 1, e.g. "Base_DataReport_Thread1".
     */
    override fun newThread(r: Runnable?): Thread {
        val t = Thread(
                r, threadName + threadCounter.incrementAndGet()
        )
        t.priority = Thread.NORM_PRIORITY
        return t
    }
}
