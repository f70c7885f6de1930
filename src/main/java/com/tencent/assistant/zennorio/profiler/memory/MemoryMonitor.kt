/*
 * Binds the generic profiler engine to MemoryWatcher with MemoryInfoBase as the reported type.
 * Unlike FpsMonitor, its constructor is public.
 */
package com.tencent.assistant.zennorio.profiler.memory

import com.tencent.assistant.zennorio.profiler.base.ProfilerEngine
import kotlin.reflect.KClass

class MemoryMonitor(
    infoKClass: KClass<MemoryInfoBase>,
    watcher: MemoryWatcher,
    intervalInMs: Long,
) : ProfilerEngine<MemoryWatcher, MemoryInfoBase>(infoKClass, watcher, intervalInMs)
