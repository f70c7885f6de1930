/*
 * Shows a dialog with go and cancel buttons and the given cancelable setting. Go opens the
 * system's app-details settings page for the activity's own package; cancel just closes the
 * dialog.
 */
package permissiondialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.tencent.ehe.R

/**
 * Asks the user to allow adding to the desk, and opens the app's settings page to do it.
 */
object FloaterPermissionDialog {
    @JvmStatic
    fun show(activity: Activity?, cancelable: Boolean) {
        // A null or finishing activity gets no dialog, because a window shown on a finishing
        // activity can fail to attach.
        if (activity == null || activity.isFinishing) {
            return
        }
        AlertDialog.Builder(activity)
            .setTitle(R.string.widget_permission_title)
            .setMessage(R.string.widget_permission_message)
            .setCancelable(cancelable)
            .setPositiveButton(R.string.widget_permission_go) { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))
                activity.startActivity(intent)
            }
            .setNegativeButton(R.string.widget_permission_cancel, null)
            .show()
    }
}
