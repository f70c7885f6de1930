/*
 * Keeps one confirm dialog and creates it on first request for the activity given. Later calls
 * return that same instance, even for another activity, until clearDialog drops it.
 */
package com.tencent.ehe.zennorio

import android.app.Activity

class ZennoRioDialogHolder {
    private var dialog: ZennoRioConfirmDialog? = null
    private fun createDialog(
        activity: Activity,
    ) {
        dialog = ZennoRioConfirmDialog(
            activity
        ).apply {
            setOwnerActivity(activity)
        }
    }

    fun getDialog(
        activity: Activity
    ): ZennoRioConfirmDialog? {
        if (dialog == null) {
            createDialog(
                activity
            )
        }
        return dialog
    }
    fun clearDialog() {
        dialog = null
    }
}
