/*
 * Counts threads as the number of entries in /proc/<pid>/task. It returns -1 when listing returns
 * null or throws.
 */
package profiler.cpu

import java.io.File

/**
 * 线程数统计
 *
 */
internal object ThreadCounter {

    /**
     * 运行时的线程数
     */
    fun countThreads(): Int {
        return try {
            val f = File("/proc/${android.os.Process.myPid()}/task")
            f.list()?.size ?: -1
        } catch (ex: Exception) {
            -1
        }
    }
}
