/*
 * Holds the profiler's shared state: an initialization flag, a lazy check on it, and registered
 * engines.
 */
package com.tencent.assistant.zennorio.profiler

import com.tencent.assistant.zennorio.profiler.base.ProfilerEngine

/**
 * 性能监测类
 */
object ProfilerManager {

    private var isInitialized = false

    /**
     * The check runs on first read; once it passes, later reads do not recheck the flag.
     */
    private val checkInitialization by lazy {
        check(isInitialized) {
            "ProfilerManager is not initialized. Call ProfilerManager.init() to initialize it."
        }
    }

    private val engines = mutableListOf<ProfilerEngine<*, *>>()

}
