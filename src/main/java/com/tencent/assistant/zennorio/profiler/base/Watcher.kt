/*
 * Polls an InfoRepository on a background dispatcher at a fixed interval and hands each successful
 * snapshot to the listeners on the main dispatcher. startWatching launches the loop in a scope the
 * caller owns and keeps its Job, and stopWatching cancels that Job.
 */
package com.tencent.assistant.zennorio.profiler.base

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2

/**
 * 性能业务封装
 */
open class Watcher<I : ProfileInfo>(
    private val defaultDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val infoRepository: InfoRepository<I>,
) {

    private var job: Job? = null

    fun startWatching(
        scope: CoroutineScope,
        intervalInMs: Long,
        listeners: List<ProfileListener<I>>,
    ) {
        job = scope.launch(defaultDispatcher) {
            // The first fetch happens only after one full interval has passed.
            delay(intervalInMs)
            repeat(Int.MAX_VALUE) {
                // A failed fetch is logged and becomes null, so that round is skipped and the loop
                // continues.
                val info = try {
                    // 获取性能
                    infoRepository.fetchInfo()
                } catch (e: Exception) {
                    Logger2.error("Profiler", "startWatching", e)
                    null
                }
                if (info != null) {
                    Logger2.info("Profiler", info.toString())
                    // 回调通知
                    withContext(mainDispatcher) {
                        listeners.forEach { listener ->
                            listener.onInfo(info)
                        }
                    }
                }
                // The wait starts after delivery, so the real period is the interval plus fetch
                // and callback time.
                delay(intervalInMs)
            }
        }
    }

    /** 停止更新 */
    fun stopWatching() {
        // The loop stops at its next suspension point, such as delay or withContext.
        job?.cancel()
        job = null
    }
}
