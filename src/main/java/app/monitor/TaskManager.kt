package app.monitor

import com.tencent.ehe.service.miniprogram.MiniGamePlayTimeTaskManager
import tk.SelfUpdateManager

/**
 * Starts the app's launch-time task managers: the mini-game play timer and the shell-update
 * check.
 */
object TaskManager {
    @JvmStatic
    fun init() {
        MiniGamePlayTimeTaskManager.register()
        SelfUpdateManager.checkOnLaunch()
    }
}
