/*
 * Holds one activity weakly, so it can still be garbage-collected, and hands it back only if it is
 * an AABaseActivity.
 */
package com.tencent.ehe.utils

import android.app.Activity
import com.tencent.ehe.base.AABaseActivity
import java.lang.ref.WeakReference

object ActivityHolder {
    private var activityRef: WeakReference<Activity?>? = null

    fun getAABaseActivity(): AABaseActivity? {
        val ref: WeakReference<Activity?>? = activityRef
        val activity = ref?.get()

        // Null covers three cases: no activity was set, the activity was collected, or it is
        // another Activity type.
        if (activity != null && activity is AABaseActivity) {
            return activity
        }
        return null
    }

    fun setActivity(activity: Activity?) {
        activityRef = WeakReference<Activity?>(activity)
    }
}
