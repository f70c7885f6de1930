/*
 * Lists the metric kinds the profiler can sample and maps each kind to a factory that builds its
 * ProfilerEngine from a Context and a sampling interval in milliseconds.
 */
package com.tencent.assistant.zennorio.profiler

import android.content.Context
import com.tencent.assistant.zennorio.profiler.base.ProfilerEngine
import com.tencent.assistant.zennorio.profiler.fps.FpsMonitorFactory
import com.tencent.assistant.zennorio.profiler.memory.MemoryMonitorFactory
import cpu.createSampler
import network.NetworkMonitorFactory
import temperature.TemperatureMonitorFactory

enum class ProfilerType {

    /** cpu 指标 */
    CPU,
    /** fps 指标 */
    FPS,
    /** 内存指标 */
    MEMORY,
    /** 网络指标 */
    NETWORK,
    /** 温度指标 */
    TEMPERATURE
;

    /**
     * Returns a function instead of an engine, so the caller supplies context and interval later;
     * only MEMORY and TEMPERATURE use the context, and the other kinds ignore it.
     */
    internal fun createEngine(): (context:Context,intervalInMs: Long) -> ProfilerEngine<*, *> {
        return when (this) {
            CPU -> { _, v -> createSampler(v) }
            FPS -> { _,v -> FpsMonitorFactory.create(v)}
            MEMORY -> { context, v -> MemoryMonitorFactory.create(context,v)}
            NETWORK -> { _, v -> NetworkMonitorFactory.create(v)}
            TEMPERATURE -> { context, v -> TemperatureMonitorFactory.create(context,v) }
        }
    }
}
