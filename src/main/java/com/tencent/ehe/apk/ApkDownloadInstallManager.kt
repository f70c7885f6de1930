/*
 * Tracks APK downloads and installs for the whole app. Records come from ApkInstallRecorder.
 * Download progress comes from DownloadFacade through one shared state listener, and install
 * results come from PackageInstaller broadcasts to PackageStatusReceiver. Each change becomes an
 * ApkStateInfo, which is sent to weakly held observers and to ApkEventChannel. A finished download
 * installs on its own only when the app is in the foreground and not in a mini or cloud game.
 * Otherwise the package name is stored and offered through a confirm dialog when a later event
 * arrives. The object registers with EventBus on first access.
 */
package com.tencent.ehe.apk

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Build
import android.view.View
import appstate.AppStateHelper
import com.tencent.ehe.base.AABaseApplication
import com.tencent.ehe.download.apk.ApkDownloadInfo
import com.tencent.ehe.download.apk.AppStateListener
import com.tencent.ehe.download.apk.DownloadFacade
import com.tencent.ehe.download.apk.DownloadService
import com.tencent.ehe.download.utils.AppState
import com.tencent.ehe.utils.AALogUtil
import event.EventMessage
import helper.BroadcastReceiverHelper
import helper.PackageInfoUtils
import installed.InstalledPackageManager
import installer.PackageInstallerHelper
import java.lang.ref.WeakReference
import download.DownloadEventNames
import monitor.NetworkEventNames
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.lifecycle3.ActivityMonitor
import tracer.ClickTracer
import ui.dialog.ConfirmDialog

/**
 *   apk下载安装管理器提供apk下载和安装两个功能
 *   维护一套游戏下载安装的状态，并通知观察者
 */
object ApkDownloadInstallManager {
    private const val TAG = "ApkDownloadInstallManager"
    /**
     * Observers are held by weak reference, so an observer such as ApkController never has to
     * remove itself. notifyAdded and notifyChanged prune cleared entries. The list has no locking.
     */
    private val observers = mutableListOf<WeakReference<ApkInstallObserver>>()

    /**
     * Only logs. Calling it forces the object to initialize, which also registers it with
     * EventBus.
     */
    fun setup() {
        AALogUtil.info(TAG, "setup")
    }

    /**
     * Receives the result broadcast for the PendingIntent that installApp creates.
     */
    class PackageStatusReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            BroadcastReceiverHelper.onReceive(this@PackageStatusReceiver, context, intent)
            val extras = intent.extras
            if (extras != null) {
                val packageName = extras.getString(PackageInstaller.EXTRA_PACKAGE_NAME)
                if (packageName != null) {
                    // Only packages with a record are handled. For any other package the broadcast
                    // changes nothing.
                    val item = ApkInstallRecorder.findByPackageName(packageName)
                    if (item == null) return
                    val statusExtras = intent.extras
                    if (statusExtras != null) {
                        val status = statusExtras.getInt(PackageInstaller.EXTRA_STATUS)
                        AALogUtil.info(TAG, "install $packageName result $status")
                        // 安装器返回的失败状态：空间不足、与系统不兼容
                        when (status) {
                            // A status not listed here falls into the empty else branch, which
                            // changes no state and shows no dialog.
                            PackageInstaller.STATUS_SUCCESS -> {
                                AALogUtil.info(TAG, "install success")
                                // Success deletes the downloaded file, marks the package INSTALLED
                                // and reports the install.
                                onInstalled(item)
                            }
                            PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                                // The installer needs the user to confirm, so its confirm intent
                                // is started from the receiver's context. That context is not an
                                // activity, which is why FLAG_ACTIVITY_NEW_TASK is added. The cast
                                // throws if the extra is missing. No state changes here.
                                val confirm = statusExtras.get(Intent.EXTRA_INTENT) as Intent
                                context.startActivity(confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                            }
                            PackageInstaller.STATUS_FAILURE_STORAGE -> {
                                showInstallError(item,
                                        ApkDownloadInstallErrorCode.INSTALL_MEMORY_NOT_ENOUGH.code)
                            }
                            // Status 11 is handled the same way as a storage failure.
                            11 -> {
                                showInstallError(item,
                                        ApkDownloadInstallErrorCode.INSTALL_MEMORY_NOT_ENOUGH.code)
                            }
                            PackageInstaller.STATUS_FAILURE_INCOMPATIBLE -> {
                                showInstallError(item,
                                        ApkDownloadInstallErrorCode.INSTALL_SYSTEM_VERSION_TO_LOW.code)
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A single listener instance is shared by every download started, resumed or retried here, so
     * callbacks are told apart only by their task key.
     */
    private val stateListener = AppStateListener {
            key: String, state: AppState? -> onDownloadStateChanged(key, state)

    }

    init {
        // The object registers for its @Subscribe methods and is not unregistered anywhere in this
        // object.
        EventBus.getDefault().register(this)
    }


    @Subscribe
    fun handleEvent(event: EventMessage) {
        // On either of these two actions, the stored pending install is offered on the activity
        // that is currently resumed.
        if ("exist_cloud_game" == event.action || "exist_mini_game" == event.action) {
            val activity = ActivityMonitor.getResumedActivity()
            installPendingOnResume(activity)
        } else if (DownloadEventNames.INSTALL == event.action || DownloadEventNames.OVERWRITE_INSTALL == event.action) {
            val id = event.data.toString()
            ApkInstallReporter.reportInstallOnPackageAdded(id)
        } else if ("download_network_change" == event.action) {
            ApkDialogHelper.handleDownloadNetworkChangeToNoWifi(false, false)
        } else if (NetworkEventNames.NETWORK_CONNECTED == event.action) {
            // A connected network triggers a report of installs still pending from launch.
            ApkInstallReporter.reportPendingInstallOnLaunch()
        }
    }

    /**
     *   下载完成后允许安装则自动安装，否则上报取消原因并记录待安装的包名
     */
    private fun tryAutoInstall(apkInfo: ApkInfo, item: ApkDownloadInfo) {
        AALogUtil.info(TAG, "autoInstallAfterDownload")
        // The same three checks gate this path and installPendingOnResume.
        val cancelReason = checkInstallCancelReason()
        if (cancelReason == ApkInstallCancelReason.EHE_INSTALL_NOT_CANCEL) {
            installApp(apkInfo, ApkInstallSource.EHE_INSTALL_SOURCE_AUTO)
        } else {
            ApkInstallReporter.reportInstallCancel(apkInfo, item.downloadId, cancelReason)
            ApkInstallRecorder.setUninstallPackage(apkInfo.packageName)
        }
    }


    /**
     * Offers the one stored pending install, and an empty stored name means nothing is pending.
     * When the app is still blocked, the cancel is reported again and the name stays stored, so a
     * later event retries it.
     */
    fun installPendingOnResume(context: Context) {
        val packageName = ApkInstallRecorder.getUninstallPackage()
        if ("" != packageName) {
            AALogUtil.info(TAG, "autoInstallWhenAppStateChange $packageName")
            // A missing record or download task returns early and leaves the stored name in place.
            val apkInfo = ApkInstallRecorder.findByPackageName(packageName) ?: return
            val info = DownloadFacade.getTask(apkInfo.toDownloadTaskInfo().downloadFileName) ?: return
            val cancelReason = checkInstallCancelReason()
            if (cancelReason == ApkInstallCancelReason.EHE_INSTALL_NOT_CANCEL) {
                // The name is cleared before the dialog is shown, so it is offered only once,
                // whichever button is chosen.
                ApkInstallRecorder.setUninstallPackage("")
                val dialog = ConfirmDialog(context)
                dialog.setSecondaryText("安装已下载游戏")
                dialog.setContent("有游戏任务已下载完成，前往安装")
                dialog.setContentAlignmentCenter()
                dialog.setOkButtonText("")
                // OK installs with the retry source. Cancel reports a user cancel and installs
                // nothing.
                dialog.setOkButtonClickListener { view: View ->
                    onRetryClick(dialog, apkInfo, view)
                }
                dialog.setCancelButtonText("")
                dialog.setCancelButtonClickListener { view: View ->
                    onCancelClick(dialog, apkInfo, info, view)
                }
                dialog.show()
            } else {
                ApkInstallReporter.reportInstallCancel(apkInfo, info.downloadId, cancelReason)
            }
        }
    }

    private fun onRetryClick(dialog: ConfirmDialog, apkInfo: ApkInfo, view: View) {
        ClickTracer.getInstance().beforeClick(view)
        dialog.dismiss()
        installApp(apkInfo, ApkInstallSource.EHE_INSTALL_SOURCE_RETRY)
        ClickTracer.getInstance().afterClick(view)
    }

    private fun onCancelClick(dialog: ConfirmDialog, apkInfo: ApkInfo, item: ApkDownloadInfo, view: View) {
        ClickTracer.getInstance().beforeClick(view)
        dialog.dismiss()
        ApkInstallReporter.reportInstallCancel(apkInfo, item.downloadId,
                ApkInstallCancelReason.EHE_INSTALL_CANCEL_USER)
        ClickTracer.getInstance().afterClick(view)
    }

    /**
     *  检查是否取消安装
     */
    private fun checkInstallCancelReason(): ApkInstallCancelReason {
        // The checks run in this order, so background wins over mini game and mini game wins over
        // cloud game. An app in the background while inside a mini game reports the background
        // reason.
        if (!AppStateHelper.isForeground()) {
            AALogUtil.info(TAG, "checkApkCanInstall false in background")
            return ApkInstallCancelReason.EHE_INSTALL_CANCEL_BACKGROUND
        } else if (AppStateHelper.isInMiniGame()) {
            AALogUtil.info(TAG, "checkApkCanInstall false in mini game")
            return ApkInstallCancelReason.EHE_INSTALL_CANCEL_IN_MINI_GAME
        } else if (AppStateHelper.isInZennoRio()) {
            AALogUtil.info(TAG, "checkApkCanInstall false in cloud game")
            return ApkInstallCancelReason.EHE_INSTALL_CANCEL_IN_CLOUD_GAME
        }
        return ApkInstallCancelReason.EHE_INSTALL_NOT_CANCEL
    }

    /**
     *   下载状态变更
     */
    private fun onDownloadStateChanged(key: String, state: AppState?) {
        // The key is a download file name. Both !! assertions throw if DownloadFacade has no task
        // for the key or the state is null.
        val item = DownloadFacade.getTask(key)
        val apkInfo = ApkInstallRecorder.findByDownloadInfo(item!!)
        if (apkInfo != null) {
            val result = buildInstallStatus(apkInfo, item, state!!)
            notifyChanged(result)
            // Observers see DOWNLOADED before the auto-install attempt begins.
            if (state == AppState.DOWNLOADED_SUCC) {
                tryAutoInstall(apkInfo, item)
            }
        } else {
            // A download with no matching record is only logged and never reaches observers.
            AALogUtil.error(TAG, "downloadStateListener apkInfo is null : ${item.packageName2}")
        }
    }

    /**
     * The when has no else branch, so it must cover every AppState value. Only DOWNLOADING carries
     * progress and remaining time. PAUSED keeps speed and downloaded size, and FAIL always carries
     * the DOWNLOAD_SDK_ERROR code.
     */
    private fun buildInstallStatus(apkInfo: ApkInfo, item: ApkDownloadInfo,
                                   state: AppState): ApkStateInfo {
        when (state) {
            AppState.FAIL -> {
                val downloadInstallErrorCode = ApkDownloadInstallErrorCode.DOWNLOAD_SDK_ERROR
                return ApkStateInfo(
                        apkInfo,
                        ApkDownloadInstallState.DOWNLOAD_FAIL,
                        errorCode = downloadInstallErrorCode.code
                )
            }
            AppState.DOWNLOADED_SUCC -> {
                return ApkStateInfo(apkInfo, ApkDownloadInstallState.DOWNLOADED)
            }
            AppState.PAUSED -> {
                val speed = item.progress.speed
                val currentSize = item.getDownloadedSize()
                return ApkStateInfo(
                        apkInfo,
                        ApkDownloadInstallState.DOWNLOAD_PAUSE,
                        downloadSpeed = speed,
                        downloadedSize = currentSize
                )
            }
            AppState.DOWNLOADING -> {
                val speed = item.progress.speed
                val currentSize = item.getDownloadedSize()
                val progress = item.getDisplayProgressPercent()
                val remainTime = item.getRemainingTime()
                // These values are passed by position after the state, so their order must match
                // the ApkStateInfo constructor.
                return ApkStateInfo(
                        apkInfo,
                        ApkDownloadInstallState.DOWNLOADING,
                        progress,
                        remainTime,
                        speed,
                        currentSize
                )
            }
            AppState.INIT -> {
                return ApkStateInfo(apkInfo, ApkDownloadInstallState.INIT)
            }
            AppState.ILLEGAL -> {
                return ApkStateInfo(
                        apkInfo,
                        ApkDownloadInstallState.DOWNLOAD_ILLEGAL
                )
            }
            AppState.QUEUING -> {
                return ApkStateInfo(
                        apkInfo,
                        ApkDownloadInstallState.DOWNLOAD_QUEUING
                )
            }
        }
    }

    /**
     *   添加下载任务，添加成功后通知观察者并开始下载
     */
    fun addDownloadTask(apkInfo: ApkInfo) {
        // If addRecord returns false, observers are not told and no download starts.
        val result = ApkInstallRecorder.addRecord(apkInfo)
        if (result) {
            notifyAdded(apkInfo)
            // Observers and the event channel get the add event before the download starts, so it
            // comes before any state change for that task.
            DownloadFacade.startDownload(apkInfo.toDownloadTaskInfo(), stateListener)
        }
    }

    /**
     *   重试下载
     */
    fun retryDownload(apkInfo: ApkInfo) {
        // This looks up the recorded item and attaches the shared listener under that item's
        // download file name, the same as startDownload. An unrecorded package is ignored.
        val item = ApkInstallRecorder.findByApkInfo(apkInfo) ?: return
        DownloadFacade.addTaskListener(item.toDownloadTaskInfo().downloadFileName, stateListener)
    }

    /**
     *   停止下载
     */
    fun pauseDownload(apkInfo: ApkInfo) {
        val item = ApkInstallRecorder.findByApkInfo(apkInfo) ?: return
        // Uses the download file name of the recorded item, not that of the passed ApkInfo. An
        // unrecorded package does nothing.
        DownloadFacade.pauseDownload(item.toDownloadTaskInfo().downloadFileName)
    }

    /**
     *  开始下载
     */
    fun startDownload(apkInfo: ApkInfo) {
        val item = ApkInstallRecorder.findByApkInfo(apkInfo) ?: return
        DownloadFacade.addTaskListener(item.toDownloadTaskInfo().downloadFileName, stateListener)
    }

    /**
     * Removes only the download task. The record stays and no observer is told, unlike
     * removeApkInfo.
     */
    fun deleteDownload(apkInfo: ApkInfo) {
        val item = ApkInstallRecorder.findByApkInfo(apkInfo) ?: return
        DownloadFacade.removeDownload(item.toDownloadTaskInfo().downloadFileName)
    }

    /**
     * The INSTALL_CHECK_ERROR state is sent and reported before the dialog appears. A code other
     * than the two handled below leaves title and content at their initial values.
     */
    private fun showInstallError(apkInfo: ApkInfo, errorCode: Int) {
        notifyChanged(ApkStateInfo(apkInfo,
                ApkDownloadInstallState.INSTALL_CHECK_ERROR, errorCode = errorCode))
        ApkInstallReporter.reportPreCheckError(apkInfo, errorCode)
        var title = ""
        var content = ""
        if (errorCode == ApkDownloadInstallErrorCode.INSTALL_MEMORY_NOT_ENOUGH.code) {
            title = ""
            content = "你的手机空间不足，无法安装该应用"
        } else if (errorCode == ApkDownloadInstallErrorCode.INSTALL_SYSTEM_VERSION_TO_LOW.code) {
            title = ""
            content = "你的手机系统不支持该软件，请先升级手机系统"
        }
        // The dialog is built on whatever activity is resumed when the broadcast arrives.
        val activity = ActivityMonitor.getResumedActivity()
        val dialog = ConfirmDialog(activity)
        dialog.setSecondaryText(title)
        dialog.setContent(content)
        dialog.setContentAlignmentCenter()
        dialog.setOkButtonText("")
        dialog.hideTitle()
        dialog.show()
    }

    /**
     *   安装
     */
    fun installApp(apkInfo: ApkInfo, source: ApkInstallSource) {
        // Only a recorded package whose download has finished is installed. Any other call returns
        // without reporting anything.
        val item = ApkInstallRecorder.findByApkInfo(apkInfo) ?: return
        if (DownloadFacade.getAppState(item.toDownloadTaskInfo().downloadFileName) != AppState.DOWNLOADED_SUCC) return
        val intent = AABaseApplication.getGlobalContext()
        // The installer fills in the result, so the PendingIntent must be mutable from API 31.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
        // Request code 0 with an equal intent yields the same PendingIntent for every install, so
        // the receiver tells packages apart by EXTRA_PACKAGE_NAME.
        val broadcast = PendingIntent.getBroadcast(intent, 0, Intent(intent, PackageStatusReceiver::class.java), flags)
        val info = DownloadFacade.getTask(item.toDownloadTaskInfo().downloadFileName)
        // An exception from the installer is only logged. The install start is reported after the
        // try block whether or not the call threw.
        try {
            PackageInstallerHelper.getInstance()
                    .install(intent, info.versionName, broadcast.intentSender)
        } catch (e: Exception) {
            AALogUtil.error(TAG,
                    "install ${apkInfo.packageName} fail : ${e.message}")
        }
        ApkInstallReporter.reportInstallStart(item, info.downloadId, source)
    }

    /**
     *   根据游戏包名查询游戏下载安装状态
     */
    fun getInstallState(packageName: String): ApkDownloadInstallState {
        // An installed package reads as INSTALLED even when a download is still recorded for it.
        if (InstalledPackageManager.getInstance().isInstalled(packageName)) {
            return ApkDownloadInstallState.INSTALLED
        }
        val item = ApkInstallRecorder.findByPackageName(packageName) ?: return ApkDownloadInstallState.INIT
        val state = DownloadFacade.getAppState(item.toDownloadTaskInfo().downloadFileName)
        val info = DownloadFacade.getTask(item.toDownloadTaskInfo().downloadFileName)
                ?: return ApkDownloadInstallState.DOWNLOAD_ILLEGAL
        return buildInstallStatus(item, info, state!!).state
    }

    /**
     *   查询apk状态
     */
    fun queryInstallInfo(apkInfo: ApkInfo): ApkStateInfo {
        // Works like getInstallState but returns the full state-info. It is not read-only: for an
        // installed package with no download task it still calls deleteApkFile.
        if (InstalledPackageManager.getInstance()
                        .isInstalled(apkInfo.packageName)) {
            if (DownloadFacade.getTask(apkInfo.toDownloadTaskInfo().downloadFileName) == null) {
                deleteApkFile(apkInfo)
            }
            return ApkStateInfo(apkInfo,
                    ApkDownloadInstallState.INSTALLED)
        }
        // A package that is neither installed nor recorded reads as INIT.
        val item = ApkInstallRecorder.findByApkInfo(apkInfo) ?: return ApkStateInfo(apkInfo,
                ApkDownloadInstallState.INIT)
        val state = DownloadFacade.getAppState(item.toDownloadTaskInfo().downloadFileName)
        val downloadApkInfo = DownloadFacade.getTask(item.toDownloadTaskInfo().downloadFileName)
        return if (downloadApkInfo == null) {
            ApkStateInfo(apkInfo,
                    ApkDownloadInstallState.DOWNLOAD_ILLEGAL)
        } else {
            buildInstallStatus(item, downloadApkInfo, state!!)
        }
    }

    /**
     * The file is deleted before observers hear INSTALLED, and the install is reported after that.
     */
    private fun onInstalled(apkInfo: ApkInfo) {
        deleteApkFile(apkInfo)
        notifyChanged(ApkStateInfo(apkInfo,
                ApkDownloadInstallState.INSTALLED))
        ApkInstallReporter.reportInstallOnPackageAdded(apkInfo.packageName)
    }

    private fun deleteApkFile(apkInfo: ApkInfo) {
        DownloadService.getInstance().removeTask(apkInfo.toDownloadTaskInfo().downloadFileName, true)
    }

    /**
     *   添加监听
     */
    fun addObserver(observer: ApkInstallObserver) {
        // Duplicates are not checked, so an observer added twice is notified twice.
        observers.add(WeakReference(observer))
    }


    private fun notifyAdded(apkInfo: ApkInfo) {
        val removedList = arrayListOf<WeakReference<ApkInstallObserver>>()
        // Cleared references are collected during the loop and removed after it, because removing
        // from the list inside a for-each loop would throw ConcurrentModificationException.
        for (observerRef in observers) {
            val observer = observerRef.get()
            if (observer == null) {
                removedList.add(observerRef)
            }
            observer?.onApkAdded(apkInfo)
        }
        for (ref in removedList) {
            observers.remove(ref)
        }
        // The channel event is sent even when no native observer is left.
        val dataWithCommonParams = ApkInstallJsonConverter.encodeApkInfo(apkInfo)
        ApkEventChannel
                .sendEvent("apkDownloadInstallAddEvent", dataWithCommonParams)
    }

    private fun notifyChanged(status: ApkStateInfo) {
        val removedList = arrayListOf<WeakReference<ApkInstallObserver>>()
        for (observerRef in observers) {
            val observer = observerRef.get()
            if (observer == null) {
                removedList.add(observerRef)
            }
            observer?.onApkStatusChanged(status)
        }
        for (ref in removedList) {
            observers.remove(ref)
        }

        val dataWithCommonParams = ApkInstallJsonConverter.encodeApkStateInfo(status)
        ApkEventChannel
                .sendEvent("apkDownloadInstallChangedEvent", dataWithCommonParams)
    }

    private fun notifyDeleted(apkInfo: ApkInfo) {
        val removedList = arrayListOf<WeakReference<ApkInstallObserver>>()
        // Cleared references are skipped here but stay in the list. Only notifyAdded and
        // notifyChanged prune it.
        for (observerRef in observers) {
            val observer = observerRef.get()
            if (observer == null) {
                removedList.add(observerRef)
            }
            observer?.onApkDeleted(apkInfo)
        }
        val dataWithCommonParams = ApkInstallJsonConverter.encodeApkInfo(apkInfo)
        ApkEventChannel
                .sendEvent("apkDownloadInstallDeleteEvent", dataWithCommonParams)
    }

    /**
     *   移除apkInfo
     */
    fun removeApkInfo(apkInfo: ApkInfo): Boolean {
        // Returns false when there is no record. Otherwise it deletes the record and the file,
        // notifies, and returns true. The channel's delete call replies with this value.
        val info = ApkInstallRecorder.findByApkInfo(apkInfo) ?: return false
        ApkInstallRecorder.deleteRecord(info)
        deleteApkFile(apkInfo)
        notifyDeleted(apkInfo)
        return true
    }


    /**
     * 打开游戏
     */
    fun openInstalledApp(apkInfo: ApkInfo) {
        val context = AABaseApplication.getGlobalContext()
        val pm = context.packageManager
        // A package with no launch intent opens nothing, and no error is reported.
        PackageInfoUtils.getLaunchIntent(
                pm, apkInfo.packageName)?.let {
            context.startActivity(it)
        }
    }

    /**
     *  获取本地游戏下载列表
     */
    fun getApkInfoList(): List<ApkInfo> {
        return ApkInstallRecorder.getRecords()
    }

    /**
     * Not stored here: the flag goes to DownloadFacade.setDownloadEnabled. The channel's
     * continueParseDownload sets it from with_user_parse.
     */
    fun setAutoInstallEnabled(enabled: Boolean) {
        DownloadFacade.setDownloadEnabled(enabled)
    }
}
