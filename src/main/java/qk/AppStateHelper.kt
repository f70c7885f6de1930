package qk

import com.tencent.ehe.utils.AppGlobal

/**
 * Process-wide app state that the foreground and background callbacks keep: the foreground flag
 * is the one AppGlobal holds, foregroundTime is the uptime at which the app last came to the
 * foreground.
 */
object AppStateHelper {
    var isForeground: Boolean
        get() = AppGlobal.foreground
        set(value) {
            AppGlobal.foreground = value
        }

    var isPaused: Boolean = false

    var isGameRunning: Boolean = false

    var foregroundTime: Long = 0
}
