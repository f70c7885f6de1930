/*
 * Checks and requests the microphone permission, putting an explanatory confirm dialog in front of
 * the system prompt. requestVoiceRecordPermission shows at most one dialog at a time, tracked in
 * permissionDialog, which the dialog's dismiss listener clears. The OK button asks the system for
 * RECORD_AUDIO with request code 10001, and the cancel button dismisses the dialog.
 * hasRecordAudioPermission checks against the application context, so it needs no activity.
 */
package app.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.tencent.ehe.base.AABaseApplication
import com.tencent.ehe.utils.AALogUtil
import logging.Logger2
import ui.dialog.ConfirmDialog

object VoiceRecordPermission {
    /**
     * 检查是否有录音权限
     */
    fun hasRecordAudioPermission(): Boolean {
        val context = AABaseApplication.self()
        // True only when RECORD_AUDIO is absent from the denied list.
        return getDeniedPermissions(context, Manifest.permission.RECORD_AUDIO).isEmpty()
    }


    /**
     * 申请麦克风权限
     */
    fun requestVoiceRecordPermission(activity: Activity) {
        // Returns early while a dialog is already showing, so repeated calls do not stack dialogs.
        if (permissionDialog != null && permissionDialog!!.isShowing) return
        // A finishing or destroyed activity cannot host the dialog window, so the request is
        // logged and dropped.
        if (activity.isFinishing || activity.isDestroyed) {
            AALogUtil.error(
                TAG,
                "requestVoiceRecordPermissions error with activity isDestroyed"
            )
            return
        }
        permissionDialog = ConfirmDialog(activity).apply {
            // The back key does not cancel the dialog.
            setCancelable(false)
            setSecondaryText(activity.resources.getString(2131887501))
            setContent(activity.resources.getString(2131886969))
            setOkButtonText(activity.resources.getString(2131887502))
            setTitle(activity.resources.getString(2131886970))

            setOkButtonClickListener { v -> requestRecordAudio(activity, v) }
            setCancelButtonClickListener { v -> dismissPermissionDialog(v) }
            // Clearing the field on dismiss lets the next request build a fresh dialog.
            setOnDismissListener { dialog ->
                permissionDialog = null
            }
        }

        // If the window token is gone, show() throws BadTokenException, which is swallowed. The
        // field stays set but not showing, so the next call builds a new dialog.
        try {
            permissionDialog?.show()
        } catch (e: WindowManager.BadTokenException) {
        }
    }

    /**
     * A dialog whose context is not an activity counts as not alive, so dismissPermissionDialog
     * leaves it open.
     */
    private fun isDialogContextAlive(dialog: ConfirmDialog): Boolean {
        val context = dialog.context
        return if (context is Activity) {
            !context.isDestroyed && !context.isFinishing
        } else false
    }

    /**
     * 申请麦克风权限
     * @param activity Activity
     */
    private fun requestRecordAudio(activity: Activity, view: View?) {
        AALogUtil.info(TAG, "handle granted permission RECORD_AUDIO")
        // The system prompt is requested only when the permission is still missing; if it is
        // already granted, nothing happens.
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.RECORD_AUDIO),
                10001
            )
        }
    }


    private fun dismissPermissionDialog(view: View?) {
        // Dismisses only a showing dialog whose activity is neither finishing nor destroyed.
        if (permissionDialog != null && permissionDialog!!.isShowing) {
            if (permissionDialog != null && isDialogContextAlive(permissionDialog!!)) {
                permissionDialog?.dismiss()
            }
        }
    }


    /**
     * @param context Context
     * @param permissions Array<out String>
     */
    private fun getDeniedPermissions(
        context: Context,
        vararg permissions: String
    ): Array<out String> {
        // An empty argument list yields an empty array, which hasRecordAudioPermission reads as
        // granted.
        if (permissions.isEmpty()) {
            return emptyArray()
        }
        val deniedPermissionList =
            ArrayList<String>(permissions.size)
        for (permission in permissions) {
            // Empty names are skipped rather than reported as denied.
            if (TextUtils.isEmpty(permission)) {
                continue
            }
            // A check that throws is logged and counted as denied.
            val granted: Boolean = try {
                context.checkCallingOrSelfPermission(
                    permission
                ) == PackageManager.PERMISSION_GRANTED
            } catch (e: Exception) {
                Logger2.error(TAG, "checkPermissions ", e)
                false
            }
            if (!granted) {
                deniedPermissionList.add(permission)
            }
        }
        return deniedPermissionList.toTypedArray()
    }

    private const val TAG = "ZennoRioPermissionUtils"

    /**
     * Set when a dialog is built and cleared by that dialog's dismiss listener.
     */
    private var permissionDialog: ConfirmDialog? = null


}
