/*
 * Builds an exit dialog for an entry and keeps the one built most recently. When download details
 * exist for the entry and its APK is neither installed nor downloading, it builds a QuitGameDialog
 * with a download banner; in every other case it builds a plain ExitDialog. showExitDialog first
 * detaches the previous dialog's callback, then builds the new dialog and returns it for the
 * caller to wire up and show.
 */
package com.tencent.ehe.cloudgame

import android.app.Activity
import com.tencent.ehe.apk.ApkDownloadInstallManager
import com.tencent.ehe.apk.ApkDownloadInstallState
import com.tencent.ehe.apk.ApkInfo
import com.tencent.ehe.zennorio.download.GameDownloadDetailManager
import com.tencent.ehe.utils.AALogUtil
import com.tencent.trpcprotocol.ehe.game_service.game_data.GameDataPb

class ExitDialogEngine {

    private var currentDialog: ExitDialog? = null

    /**
     * Example: an entry whose detail model reports INSTALLED is logged and falls through to the
     * plain ExitDialog, while the same entry in any other state gets a QuitGameDialog.
     */
    private fun createExitDialog(activity: Activity, entryId: Int, isInQueue: Boolean) {
        val detailModel = GameDownloadDetailManager.getDownloadDetailForPage(entryId, GameDataPb.DownloadPage.CG_EXIT_RETENTION);
        AALogUtil.i("ExitDialogEngine", "initExitDialog detailModel = $detailModel, entryId = $entryId")
        if (detailModel != null) {
            // The ApkInfo is filled from the detail model so that the install manager can look up
            // this package's current state, and so that QuitGameDialog can receive it.
            val apkInfo = ApkInfo()
            apkInfo.entranceId = entryId.toString()
            apkInfo.url = detailModel.getDownloadUrl()
            apkInfo.packageName = detailModel.getPkgName()
            apkInfo.appName = detailModel.getGameName()
            apkInfo.fileSize = detailModel.getSizeByte()
            apkInfo.version = detailModel.getVersion()
            apkInfo.icon = detailModel.getIcon()

            val apkState = ApkDownloadInstallManager.queryInstallInfo(apkInfo)
            if (apkState.state == ApkDownloadInstallState.INSTALLED || apkState.state == ApkDownloadInstallState.DOWNLOADING) {
                AALogUtil.i(
                    "ExitDialogEngine",
                    "initExitDialog getApkState not init, state = ${apkState.state}, apkName = ${apkInfo.appName}"
                )
            } else {
                currentDialog = QuitGameDialog(activity, detailModel, apkInfo, isInQueue)
                currentDialog?.setOwnerActivity(activity)
                // Returning here skips the plain-dialog fallback below, which is reached when
                // detailModel is null or when the APK is installed or downloading.
                return
            }
        }

        currentDialog = ExitDialog(activity)
        currentDialog?.setOwnerActivity(activity)
    }

    /**
     * Does not call show(). Every path through createExitDialog assigns currentDialog, so the
     * caller gets the fresh dialog and must set its callback and show it.
     */
    fun showExitDialog(activity: Activity, entryId: Int, isInQueue: Boolean) : ExitDialog? {
        dismissExitDialog()
        createExitDialog(activity, entryId, isInQueue)
        return currentDialog
    }

    /**
     * Only detaches the callback and forgets the reference; the dialog itself is not dismissed
     * here, so a visible dialog stays on screen but no longer reports clicks.
     */
    fun dismissExitDialog() {
        currentDialog?.clearCallback()
        currentDialog = null
    }

}
