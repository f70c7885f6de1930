/*
 * Builds a MemoryMonitor whose watcher uses the Default and Main dispatchers. The watcher reads
 * memory through a repository over a MemoryInfoSource bound to the given context, and intervalInMs
 * is passed to the engine.
 */
package com.tencent.assistant.zennorio.profiler.memory

import android.content.Context
import kotlinx.coroutines.Dispatchers

object MemoryMonitorFactory {

    fun create(context: Context, intervalInMs: Long): MemoryMonitor {
        return MemoryMonitor(
            infoKClass = MemoryInfoBase::class,
            watcher = MemoryWatcher(
                defaultDispatcher = Dispatchers.Default,
                mainDispatcher = Dispatchers.Main,
                repository = MemoryRepositoryImpl(MemoryInfoSource(context))
            ),
            intervalInMs = intervalInMs
        )
    }
}
