/*
 * A ProfilerEngine tied to CpuWatcher and CpuInfo; it passes all its arguments through unchanged.
 */
package profiler.cpu

import com.tencent.assistant.zennorio.profiler.base.ProfilerEngine
import kotlin.reflect.KClass

class CpuSampler(
    infoKClass: KClass<CpuInfo>,
    watcher: CpuWatcher,
    intervalInMs: Long
) : ProfilerEngine<CpuWatcher, CpuInfo>(infoKClass, watcher, intervalInMs)
