/*
 * A Watcher tied to CpuInfo that passes its two dispatchers and the repository straight to the
 * base class.
 */
package profiler.cpu

import com.tencent.assistant.zennorio.profiler.base.Watcher
import kotlinx.coroutines.CoroutineDispatcher

class CpuWatcher(
    defaultDispatcher: CoroutineDispatcher,
    mainDispatcher: CoroutineDispatcher,
    repository: CpuInfoRepository
) : Watcher<CpuInfo>(defaultDispatcher, mainDispatcher, repository)
