/*
 * Specializes the generic watcher for FPS readings and hands the two dispatchers and the FPS
 * repository straight to the base class.
 */
package com.tencent.assistant.zennorio.profiler.fps

import com.tencent.assistant.zennorio.profiler.base.Watcher
import kotlinx.coroutines.CoroutineDispatcher

class FpsWatcher internal constructor(

    defaultDispatcher: CoroutineDispatcher,
    mainDispatcher: CoroutineDispatcher,
    repository: FpsInfoRepository

) : Watcher<FpsInfo>(defaultDispatcher, mainDispatcher, repository)
