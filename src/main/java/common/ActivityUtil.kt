package common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * Whether the activity behind a context is still alive (not finishing or destroyed).
 */
object ActivityUtil {
    fun isActivityActive(context: Context?): Boolean {
        var current = context
        while (current is ContextWrapper && current !is Activity) {
            current = current.baseContext
        }
        val activity = current as? Activity ?: return false
        return !activity.isFinishing && !activity.isDestroyed
    }
}
