package crashguard

import com.tencent.ehe.utils.AALogUtil

/**
 * Logs an uncaught exception of the main process before the process dies, then hands it on to
 * the handler that was set before.
 */
object CrashMonitor {
    private var started = false

    @Synchronized
    fun start() {
        if (started) return
        started = true
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            AALogUtil.error("CrashMonitor", "uncaught in ${thread.name}: ${AALogUtil.stackTraceToString(throwable)}")
            previous?.uncaughtException(thread, throwable)
        }
    }
}
