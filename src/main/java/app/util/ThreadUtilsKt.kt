package app.util

import android.os.Looper
import com.tencent.assistant.cloudgame.common.utils.MainThreadRunner

/**
 * run function on UI thread
 * @param runnable function to run
 */
 fun runOnMainThread(runnable: Runnable) {
    // Runs at once when already on the main thread, otherwise queued to run later.
    if (isMainThread()) {
        runnable.run()
    } else {
        MainThreadRunner.post(runnable)
    }
}

/**
 * return whether current thread is UI thread
 */
private fun isMainThread(): Boolean {
    return Looper.getMainLooper() == Looper.myLooper()
}
