/*
 * Builds a CpuSampler whose watcher reads from CpuInfoSource, using the Default and Main
 * dispatchers.
 */
package profiler.cpu

import kotlinx.coroutines.Dispatchers

fun createSampler(intervalInMs: Long): CpuSampler =
    CpuSampler(
        CpuInfo::class,
        CpuWatcher(Dispatchers.Default,Dispatchers.Main, CpuInfoSource()),
        intervalInMs
    )
