package com.tencent.ehe.utils

import com.tencent.assistant.cloudgame.common.utils.MainThreadRunner

/**
 * Runs a block on the main thread: at once when already there, else posted.
 */
object UiThreadUtils {
    fun runOnUiThread(block: Runnable) {
        MainThreadRunner.run(block)
    }
}
