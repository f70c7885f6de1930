/*
 * Assembles one memory snapshot from system, process and app readings through the ActivityManager.
 * It falls back to MemoryInfo.INVALID when the manager is missing or any reading throws.
 */
package com.tencent.assistant.zennorio.profiler.memory

import android.app.ActivityManager
import android.content.Context
import logging.Logger2

/**
 * [MemoryInfo] 数据源。
 */
internal class MemoryInfoSource(context: Context?) {

    /**
     * Resolved once, on first access; a null context or a service of the wrong type leaves it
     * null.
     */
    private val activityManagerLazy: Lazy<ActivityManager?> = lazy {
        context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    }

    private val activityManager: ActivityManager? get() = activityManagerLazy.value

    fun getMemoryInfo(): MemoryInfo {
        // A missing manager is logged and the invalid snapshot is returned without any reading.
        val activityManager = this.activityManager ?: run {
            Logger2.f("Profiler_MEMORY", "ActivityManager is null!")
            return MemoryInfo.INVALID
        }
        // Any exception from the three readings is logged at debug level and becomes the invalid
        // snapshot.
        return runCatching {
            val systemMemoryInfo = SystemMemoryInfo.create()
            // This reading may be null, and then pss, privateDirty, sharedDirty and swap stay null
            // in the result.
            val processMemoryInfo = ProcessMemoryInfo.from(activityManager)
            val appMemoryInfo = AppMemoryInfo.from(activityManager)

            MemoryInfo(
                totalMemory = systemMemoryInfo.totalMemory,
                availableMemory = systemMemoryInfo.availableMemory,
                pss = processMemoryInfo?.pss,
                privateDirty = processMemoryInfo?.privateDirty,
                sharedDirty = processMemoryInfo?.sharedDirty,
                swap = processMemoryInfo?.swap,
                javaHeap = appMemoryInfo.javaHeap,
                nativeHeap = appMemoryInfo.nativeHeap,
                code = appMemoryInfo.code,
                graphics = appMemoryInfo.graphics,
            )
        }.getOrElse { ex ->
            Logger2.d("Profiler_MEMORY", "getMemoryInfoDto", ex)
            MemoryInfo.INVALID
        }
    }
}
