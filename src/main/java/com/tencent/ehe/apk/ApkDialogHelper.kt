/*
 * Shows confirmation dialogs before and during APK downloads and reports each one through
 * ApkPopupReporter. checkSpace and checkWifi either call completion(true) at once, or show a
 * ConfirmDialog on the resumed activity whose buttons call completion with the user's answer. Each
 * dialog is reported when shown and again on button click, with the same popType. The user's last
 * answer to the no-wifi dialog, including its checkbox, is held in checkWifiDialogType and
 * persisted in MMKV; checkWifi, shouldCheckWifi and isDialogNotShown read it.
 * handleDownloadNetworkChangeToNoWifi moves to the main thread, then chains the no-wifi dialog, an
 * optional space check and DownloadFacade.setDownloadEnabled.
 */
package com.tencent.ehe.apk

import android.content.Intent
import android.provider.Settings
import android.view.View
import com.tencent.ehe.download.apk.DownloadFacade
import com.tencent.ehe.download.utils.DownloadNetworkUtils
import com.tencent.ehe.utils.AALogUtil
import com.tencent.ehe.utils.HandlerUtils
import com.tencent.ehe.utils.MmkvUtil
import ui.dialog.ConfirmDialog
import app.lifecycle3.ActivityMonitor
import zennorio.tracking.DialogUtils

/**
 * 处理 弹窗 相关的业务
 */
object ApkDialogHelper {

    private val logTag: String = "ApkDialogHelper"

    /**
     * 检查空间时，空间不足，跳转系统
     */
    private fun handleOpenStorageSettingsClick(
        commonDialog: ConfirmDialog,
        apkInfo: ApkInfo,
        popType: String,
        completion: (Boolean) -> Unit,
        it: View
    ) {
        commonDialog.dismiss()
        val intent = Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS)
        ActivityMonitor.getResumedActivity().startActivity(intent)
        ApkPopupReporter.reportContinueClick(apkInfo, true, popType)
        // Passes false even though the user chose to clean up, so nothing resumes automatically
        // when the user returns from settings; the caller has to run checkSpace again.
        completion(false)
    }

    /**
     * 检查空间时，空间不足，取消下载
     */
    private fun handleCancelClearSpaceClick(
        commonDialog: ConfirmDialog,
        apkInfo: ApkInfo,
        popType: String,
        completion: (Boolean) -> Unit,
        it: View
    ) {
        commonDialog.dismiss()
        ApkPopupReporter.reportCancelClick(apkInfo, true, popType)
        completion(false)
    }

    /**
     * 对最近的下载记录弹出非wifi提示，用户确认后（按需先检查空间）继续下载
     */
    private fun realHandleDownloadNetworkChangeToNoWifi(
        withParse: Boolean,
        checkSpace: Boolean
    ) {
        // Acts only on the most recent install record; with no record, no dialog is shown and
        // downloads are not re-enabled.
        val apkInfo = ApkInstallRecorder.getLatestRecord() ?: return
        // Unlike checkWifi, this shows the dialog without consulting the saved
        // checkWifiDialogType, so it appears even after the user ticked the checkbox.
        ApkDialogHelper.showNoWifiDialog(
            apkInfo
        ) {
            if (!it) {
                return@showNoWifiDialog
            }

            // When checkSpace is false, confirming re-enables downloads at once; otherwise they
            // are re-enabled only if space is enough, and a refused space dialog leaves them as
            // they were.
            if (!checkSpace) {
                DownloadFacade.setDownloadEnabled(withParse)
                return@showNoWifiDialog
            }

            ApkDialogHelper.checkSpace(
                apkInfo
            ) { isEnough ->
                if (!isEnough) return@checkSpace
                DownloadFacade.setDownloadEnabled(withParse)
            }
        }
    }


    /**
     * 检查网络环境时，用户点击“继续下载”
     */
    private fun handleContinueDownloadClick(
        commonDialog: ConfirmDialog,
        apkInfo: ApkInfo,
        popType: String,
        completion: (Boolean) -> Unit,
        it: View
    ) {
        // Example: checkbox ticked plus continue saves NOTSHOWNOTNEEDWIFI, which later makes
        // checkWifi call completion(true) with no dialog; unticked saves SHOW.
        if (commonDialog.isNotShowChecked()) {
            setCheckWifiDialogType(CheckWifiDialogType.NOTSHOWNOTNEEDWIFI)
        } else {
            setCheckWifiDialogType(CheckWifiDialogType.SHOW)
        }
        commonDialog.dismiss()
        ApkPopupReporter.reportContinueClick(apkInfo, true, popType)
        completion(true)
    }

    /**
     * 检查网络环境时，用户点击“再想想”
     */
    private fun handleCancelNoWifiDownloadClick(
        commonDialog: ConfirmDialog,
        apkInfo: ApkInfo,
        popType: String,
        completion: (Boolean) -> Unit,
        it: View
    ) {
        // Checkbox ticked plus cancel saves NOTSHOWNEEDWIFI, but checkWifi short-circuits only on
        // NOTSHOWNOTNEEDWIFI, so on a mobile network the dialog still appears next time.
        if (commonDialog.isNotShowChecked()) {
            setCheckWifiDialogType(CheckWifiDialogType.NOTSHOWNEEDWIFI)
        } else {
            setCheckWifiDialogType(CheckWifiDialogType.SHOW)
        }
        commonDialog.dismiss()
        ApkPopupReporter.reportCancelClick(apkInfo, true, popType)
        completion(false)
    }

    /**
     * In-memory copy of the persisted choice; it starts as SHOW, but init replaces it before any
     * method can read it.
     */
    private var checkWifiDialogType: CheckWifiDialogType = CheckWifiDialogType.SHOW
    private val checkWifiDialogTypeKey = "checkWifiDialogTypeInt"

    /**
     * Must stay below checkWifiDialogTypeKey, since object properties and init blocks run in
     * declaration order. A stored value that fromValue cannot map falls back to DIDNOTSHOW.
     */
    init {
        val value = MmkvUtil.getIntOrZero(checkWifiDialogTypeKey)
        checkWifiDialogType = CheckWifiDialogType.fromValue(value) ?: CheckWifiDialogType.DIDNOTSHOW
    }

    /**
     * Updates memory and MMKV together, so later reads in this process see the choice at once and
     * it survives restarts.
     */
    private fun setCheckWifiDialogType(type: CheckWifiDialogType) {
        checkWifiDialogType = type
        MmkvUtil.putInt(checkWifiDialogTypeKey, type.value)
    }

    /**
     * 检查空间
     * 空间不足时，弹框提示。
     */
    fun checkSpace(
        apkInfo: ApkInfo,
        completion: (Boolean) -> Unit
    ) {
        // When space is enough, completion(true) runs synchronously and no dialog or report is
        // made.
        val hasSpace = DownloadNetworkUtils.hasEnoughSpace(apkInfo.fileSize)
        val popType = ApkPopupReporter.getNoSpacePopType()
        if (!hasSpace) {
            AALogUtil.i(logTag, "check space return, need fileSize = ${apkInfo.fileSize}")
            // The dialog is bound to whichever activity is resumed at this moment; completion is
            // called later, from a button listener.
            val commonDialog = ConfirmDialog(ActivityMonitor.getResumedActivity())
            commonDialog.setOwnerActivity(ActivityMonitor.getResumedActivity())
            commonDialog.setSecondaryText("手机空间不足")
            commonDialog.setContent("游戏下载可能失败，建议清理空间")
            commonDialog.setContentAlignmentCenter()
            commonDialog.setOkButtonText("立即清理")
            commonDialog.setOkButtonClickListener { view ->
                handleOpenStorageSettingsClick(commonDialog, apkInfo, popType, completion, view)
            }
            commonDialog.setCancelButtonText("取消")
            commonDialog.setCancelButtonClickListener { view ->
                handleCancelClearSpaceClick(commonDialog, apkInfo, popType, completion, view)
            }
            DialogUtils.show(commonDialog)
            ApkPopupReporter.reportPopup(apkInfo, popType)
        } else {
            completion(true)
        }
    }

    /**
     * 检查wifi环境
     * 非wifi环境下，弹框提示。
     */
    fun checkWifi(
        apkInfo: ApkInfo,
        completion: (Boolean) -> Unit
    ) {
        // Only NOTSHOWNOTNEEDWIFI skips the check; SHOW, NOTSHOWNEEDWIFI and DIDNOTSHOW all show
        // the dialog on a mobile network, and any other network passes true directly.
        if (checkWifiDialogType == CheckWifiDialogType.NOTSHOWNOTNEEDWIFI) {
            completion(true)
            return
        }

        if (DownloadNetworkUtils.isMobileNetwork()) {
            AALogUtil.i(logTag, "check wifi return")
            showNoWifiDialog(apkInfo, completion)
        } else {
            completion(true)
        }
    }

    private fun showNoWifiDialog(
        apkInfo: ApkInfo,
        completion: (Boolean) -> Unit
    ) {
        val commonDialog = ConfirmDialog(ActivityMonitor.getResumedActivity())
        val popType = ApkPopupReporter.getNoWifiPopType()
        commonDialog.setOwnerActivity(ActivityMonitor.getResumedActivity())
        commonDialog.setSecondaryText("非WIFI环境下，是否继续下载")
        commonDialog.setContent("继续下载将会使用手机流量，可能产生额外费用")
        commonDialog.setContentAlignmentCenter()
        commonDialog.setOkButtonText("继续下载")
        commonDialog.setOkButtonClickListener { view ->
            handleContinueDownloadClick(commonDialog, apkInfo, popType, completion, view)
        }
        commonDialog.setCancelButtonText("再想想")
        commonDialog.setCancelButtonClickListener { view ->
            handleCancelNoWifiDownloadClick(commonDialog, apkInfo, popType, completion, view)
        }
        // The checkbox state is read by both click handlers to choose which type to persist.
        commonDialog.showCheckBoxOption()
        DialogUtils.show(commonDialog)
        ApkPopupReporter.reportPopup(apkInfo, popType)
    }

    /**
     * 取消下载时确认
     * The completion gets true when the user confirms the cancel.
     */
    fun showCancelDownloadDialog(
        apkInfo: ApkInfo,
        completion: (Boolean) -> Unit
    ) {
        val commonDialog = ConfirmDialog(ActivityMonitor.getResumedActivity())
        val popType = ApkPopupReporter.getCancelDownloadPopType()
        commonDialog.setOwnerActivity(ActivityMonitor.getResumedActivity())
        commonDialog.setSecondaryText("是否取消下载")
        commonDialog.setContent("取消后已下载的内容将被删除")
        commonDialog.setContentAlignmentCenter()
        commonDialog.setOkButtonText("取消下载")
        // Here true means the user confirmed cancelling the download, the opposite sense from the
        // other dialogs, where true means go ahead.
        commonDialog.setOkButtonClickListener {
            ApkPopupReporter.reportCancelClick(apkInfo, true, popType)
            completion(true)
        }
        commonDialog.setCancelButtonText("继续下载")
        commonDialog.setCancelButtonClickListener {
            ApkPopupReporter.reportContinueClick(apkInfo, true, popType)
            completion(false)
        }
        DialogUtils.show(commonDialog)
        ApkPopupReporter.reportPopup(apkInfo, popType)
    }

    fun handleDownloadNetworkChangeToNoWifi(
        withParse: Boolean,
        checkSpace: Boolean
    ) {
        // Off the main thread, the work is posted to the main handler, because it builds and shows
        // a dialog.
        if (HandlerUtils.isMainThread()) {
            realHandleDownloadNetworkChangeToNoWifi(withParse, checkSpace)
        } else {
            HandlerUtils.getMainHandler().post {
                realHandleDownloadNetworkChangeToNoWifi(withParse, checkSpace)
            }
        }
    }

    /**
     * 是否需要检查wifi环境
     */
    fun shouldCheckWifi(): Boolean {
        // Returns true for every state other than NOTSHOWNOTNEEDWIFI, matching the early return in
        // checkWifi.
        return checkWifiDialogType != CheckWifiDialogType.NOTSHOWNOTNEEDWIFI
    }

    /**
     * 是否从未展示过非wifi环境下载弹框
     */
    fun isDialogNotShown(): Boolean {
        // Both no-wifi button handlers overwrite the state with a type other than DIDNOTSHOW. This
        // stays true only while the loaded value was unmappable and neither button has been
        // pressed since.
        return checkWifiDialogType == CheckWifiDialogType.DIDNOTSHOW
    }
}
