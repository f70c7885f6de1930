/*
 * Builds an FpsMonitor whose watcher uses the Default and Main dispatchers and a frame-callback
 * repository, and passes intervalInMs to the engine.
 */
package com.tencent.assistant.zennorio.profiler.fps

import kotlinx.coroutines.Dispatchers

object FpsMonitorFactory {

fun create(intervalInMs: Long): FpsMonitor = FpsMonitor(

    infoKClass = FpsInfo::class,
    watcher = FpsWatcher(

        defaultDispatcher = Dispatchers.Default,
        mainDispatcher = Dispatchers.Main,
        repository = FpsRepositoryImpl()

    ),
    intervalInMs = intervalInMs

)


}
