/*
 * Binds the generic profiler engine to FpsWatcher and FpsInfo. The constructor is internal, so
 * instances come from FpsMonitorFactory.
 */
package com.tencent.assistant.zennorio.profiler.fps

import com.tencent.assistant.zennorio.profiler.base.ProfilerEngine
import kotlin.reflect.KClass

class FpsMonitor internal constructor(

    infoKClass: KClass<FpsInfo>, watcher: FpsWatcher, intervalInMs: Long

    ) : ProfilerEngine<FpsWatcher, FpsInfo>(infoKClass, watcher, intervalInMs)
