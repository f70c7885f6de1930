package com.tencent.ehe.apk

import activity.ActivityHolder
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.view.View
import appstate.AppStateHelper
import bus.EventBusHelper
import com.tencent.ehe.base.AABaseApplication
import com.tencent.ehe.download.apk.DownloadInfo
import com.tencent.ehe.download.apk.DownloadStateListener
import com.tencent.ehe.download.apk.DownloadTaskManager
import com.tencent.ehe.download.utils.AppState
import com.tencent.ehe.utils.AALogUtil
import event.EventMessage
import helper.BroadcastReceiverHelper
import helper.PackageInfoUtils
import installer.PackageInstallerHelper
import java.lang.ref.WeakReference
import monitor.DownloadEventNames
import monitor.NetworkEventNames
import monitor.PackageChecker
import org.greenrobot.eventbus.Subscribe
import tracer.ClickTracer
import ui.CommonDialog

/**
 *   apk下载安装管理器提供apk下载和安装两个功能
 *   维护一套游戏下载安装的状态，并通知观察者
 */
object ApkDownloadInstallManager {
    private const val TAG = "ApkDownloadInstallManager"
    private val observers = mutableListOf<WeakReference<ApkInstallObserver>>()

    fun setup() {
        AALogUtil.info(TAG, "setup")
    }

    class PackageStatusReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            BroadcastReceiverHelper.onReceive(this@PackageStatusReceiver, context, intent)
            val extras = intent.extras
            if (extras != null) {
                val packageName = extras.getString(PackageInstaller.EXTRA_PACKAGE_NAME)
                if (packageName != null) {
                    val item = ApkInfoManager.findByPackageName(packageName)
                    if (item == null) return
                    val statusExtras = intent.extras
                    if (statusExtras != null) {
                        val status = statusExtras.getInt(PackageInstaller.EXTRA_STATUS)
                        AALogUtil.info(TAG, "install $packageName result $status")
                        // 10、11、12 为安装器返回的失败状态码
                        when (status) {
                            PackageInstaller.STATUS_SUCCESS -> {
                                AALogUtil.info(TAG, "install success")
                                onInstalled(item)
                            }
                            10 -> {
                                showInstallError(item,
                                        ApkDownloadInstallErrorCode.INSTALL_MEMORY_NOT_ENOUGH.code)
                            }
                            11 -> {
                                showInstallError(item,
                                        ApkDownloadInstallErrorCode.INSTALL_MEMORY_NOT_ENOUGH.code)
                            }
                            12 -> {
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

    private val stateListener = DownloadStateListener {
            key: String, state: AppState? -> onDownloadStateChanged(key, state)

    }

    init {
        EventBusHelper.getDefault().register(this)
    }


    @Subscribe
    fun handleEvent(event: EventMessage) {
        if ("exist_cloud_game" == event.action || "exist_mini_game" == event.action) {
            val activity = ActivityHolder.getCurrentActivity()
            installPendingOnResume(activity)
        } else if (DownloadEventNames.PACKAGE_ADDED == event.action || DownloadEventNames.PACKAGE_REPLACED == event.action) {
            val id = event.data.toString()
            ApkInstallReporter.reportInstallSuccess(id)
        } else if ("download_network_change" == event.action) {
            ApkDialogHelper.onNetworkChange(false, false)
        } else if (NetworkEventNames.NETWORK_CONNECTED == event.action) {
            ApkInstallReporter.reportPending()
        }
    }

    /**
     *   下载完成后允许安装则自动安装，否则上报取消原因并记录待安装的包名
     */
    private fun tryAutoInstall(apkInfo: ApkInfo, item: DownloadInfo) {
        AALogUtil.info(TAG, "autoInstallAfterDownload")
        val cancelReason = checkInstallCancelReason()
        if (cancelReason == ApkInstallCancelReason.EHE_INSTALL_NOT_CANCEL) {
            installApp(apkInfo, ApkInstallSource.EHE_INSTALL_SOURCE_AUTO)
        } else {
            ApkInstallReporter.reportInstallCancel(apkInfo, item.downloadId, cancelReason)
            ApkInfoManager.setPendingInstallPackage(apkInfo.packageName)
        }
    }


    fun installPendingOnResume(context: Context) {
        val packageName = ApkInfoManager.getPendingInstallPackage()
        if ("" != packageName) {
            AALogUtil.info(TAG, "autoInstallWhenAppStateChange $packageName")
            val apkInfo = ApkInfoManager.findByPackageName(packageName) ?: return
            val info = DownloadTaskManager.getDownloadInfo(apkInfo.downloadConfig.key) ?: return
            val cancelReason = checkInstallCancelReason()
            if (cancelReason == ApkInstallCancelReason.EHE_INSTALL_NOT_CANCEL) {
                ApkInfoManager.setPendingInstallPackage("")
                val dialog = CommonDialog(context)
                dialog.setTitle("安装已下载游戏")
                dialog.setContent("有游戏任务已下载完成，前往安装")
                dialog.initStyle()
                dialog.setConfirmText("")
                dialog.setConfirmListener { view: View ->
                    onRetryClick(dialog, apkInfo, view)
                }
                dialog.setCancelText("")
                dialog.setCancelListener { view: View ->
                    onCancelClick(dialog, apkInfo, info, view)
                }
                dialog.show()
            } else {
                ApkInstallReporter.reportInstallCancel(apkInfo, info.downloadId, cancelReason)
            }
        }
    }

    private fun onRetryClick(dialog: CommonDialog, apkInfo: ApkInfo, view: View) {
        ClickTracer.getInstance().beforeClick(view)
        dialog.dismiss()
        installApp(apkInfo, ApkInstallSource.EHE_INSTALL_SOURCE_RETRY)
        ClickTracer.getInstance().afterClick(view)
    }

    private fun onCancelClick(dialog: CommonDialog, apkInfo: ApkInfo, item: DownloadInfo, view: View) {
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
        val item = DownloadTaskManager.getDownloadInfo(key)
        val apkInfo = ApkInfoManager.findByDownloadInfo(item!!)
        if (apkInfo != null) {
            val result = buildInstallStatus(apkInfo, item, state!!)
            notifyChanged(result)
            if (state == AppState.DOWNLOADED_SUCC) {
                tryAutoInstall(apkInfo, item)
            }
        } else {
            AALogUtil.d(TAG, "downloadStateListener apkInfo is null : ${item.packageName}")
        }
    }

    private fun buildInstallStatus(apkInfo: ApkInfo, item: DownloadInfo,
                                   state: AppState): ApkInstallStatus {
        when (state) {
            AppState.FAIL -> {
                val downloadInstallErrorCode = ApkDownloadInstallErrorCode.DOWNLOAD_SDK_ERROR
                return ApkInstallStatus(
                        apkInfo,
                        ApkDownloadInstallState.DOWNLOAD_FAIL,
                        errorCode = downloadInstallErrorCode.code
                )
            }
            AppState.DOWNLOADED_SUCC -> {
                return ApkInstallStatus(apkInfo, ApkDownloadInstallState.DOWNLOADED)
            }
            AppState.PAUSED -> {
                val speed = item.speed
                val currentSize = item.downloadedSize
                return ApkInstallStatus(
                        apkInfo,
                        ApkDownloadInstallState.DOWNLOAD_PAUSE,
                        speed,
                        currentSize = currentSize
                )
            }
            AppState.DOWNLOADING -> {
                val speed = item.speed
                val currentSize = item.downloadedSize
                val progress = item.progress
                val size = item.detail.size!!
                return ApkInstallStatus(
                        apkInfo,
                        ApkDownloadInstallState.DOWNLOADING,
                        speed,
                        progress,
                        size,
                        currentSize
                )
            }
            AppState.INIT -> {
                return ApkInstallStatus(apkInfo, ApkDownloadInstallState.INIT)
            }
            AppState.ILLEGAL -> {
                return ApkInstallStatus(
                        apkInfo,
                        ApkDownloadInstallState.DOWNLOAD_ILLEGAL
                )
            }
            AppState.QUEUING -> {
                return ApkInstallStatus(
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
        val result = ApkInfoManager.add(apkInfo)
        if (result) {
            notifyAdded(apkInfo)
            DownloadTaskManager.enqueue(apkInfo.downloadConfig, stateListener)
        }
    }

    /**
     *   重试下载
     */
    fun retryDownload(apkInfo: ApkInfo) {
        val item = ApkInfoManager.find(apkInfo) ?: return
        DownloadTaskManager.retryDownload(item.downloadConfig.key, stateListener)
    }

    /**
     *   停止下载
     */
    fun pauseDownload(apkInfo: ApkInfo) {
        val item = ApkInfoManager.find(apkInfo) ?: return
        DownloadTaskManager.pauseDownload(item.downloadConfig.key)
    }

    /**
     *  开始下载
     */
    fun startDownload(apkInfo: ApkInfo) {
        val item = ApkInfoManager.find(apkInfo) ?: return
        DownloadTaskManager.startDownload(item.downloadConfig.key, stateListener)
    }

    fun deleteDownload(apkInfo: ApkInfo) {
        val item = ApkInfoManager.find(apkInfo) ?: return
        DownloadTaskManager.enqueue(item.downloadConfig, stateListener)
    }

    private fun showInstallError(apkInfo: ApkInfo, errorCode: Int) {
        notifyChanged(ApkInstallStatus(apkInfo,
                ApkDownloadInstallState.INSTALL_CHECK_ERROR, errorCode = errorCode))
        ApkInstallReporter.reportInstallFailed(apkInfo, errorCode)
        var title = ""
        var content = ""
        if (errorCode == ApkDownloadInstallErrorCode.INSTALL_MEMORY_NOT_ENOUGH.code) {
            title = ""
            content = "你的手机空间不足，无法安装该应用"
        } else if (errorCode == ApkDownloadInstallErrorCode.INSTALL_SYSTEM_VERSION_TO_LOW.code) {
            title = ""
            content = "你的手机系统不支持该软件，请先升级手机系统"
        }
        val activity = ActivityHolder.getCurrentActivity()
        val dialog = CommonDialog(activity)
        dialog.setTitle(title)
        dialog.setContent(content)
        dialog.initStyle()
        dialog.setConfirmText("")
        dialog.hideCancelButton()
        dialog.show()
    }

    /**
     *   安装
     */
    fun installApp(apkInfo: ApkInfo, source: ApkInstallSource) {
        val item = ApkInfoManager.find(apkInfo) ?: return
        if (DownloadTaskManager.getAppState(item.downloadConfig.key) != AppState.DOWNLOADED_SUCC) return
        val intent = AABaseApplication.getGlobalContext()
        val broadcast = PendingIntent.getBroadcast(intent, 0, Intent(intent, PackageStatusReceiver::class.java), 0)
        val info = DownloadTaskManager.getDownloadInfo(item.downloadConfig.key)
        try {
            PackageInstallerHelper.getInstance()
                    .install(intent, info.apkPath, broadcast.intentSender)
        } catch (e: Exception) {
            AALogUtil.d(TAG,
                    "install ${apkInfo.packageName} fail : ${e.message}")
        }
        ApkInstallReporter.reportInstallBegin(item, info.downloadId, source)
    }

    /**
     *   根据游戏包名查询游戏下载安装状态
     */
    fun getInstallState(packageName: String): ApkDownloadInstallState {
        if (PackageChecker.getInstance().isInstalled(packageName)) {
            return ApkDownloadInstallState.INSTALLED
        }
        val item = ApkInfoManager.findByPackageName(packageName) ?: return ApkDownloadInstallState.INIT
        val state = DownloadTaskManager.getAppState(item.downloadConfig.key)
        val info = DownloadTaskManager.getDownloadInfo(item.downloadConfig.key)
                ?: return ApkDownloadInstallState.DOWNLOAD_ILLEGAL
        return buildInstallStatus(item, info, state!!).state
    }

    /**
     *   查询apk状态
     */
    fun queryInstallInfo(apkInfo: ApkInfo): ApkInstallStatus {
        if (PackageChecker.getInstance()
                        .isInstalled(apkInfo.packageName)) {
            if (DownloadTaskManager.getDownloadInfo(apkInfo.downloadConfig.key) == null) {
                deleteApkFile(apkInfo)
            }
            return ApkInstallStatus(apkInfo,
                    ApkDownloadInstallState.INSTALLED)
        }
        val item = ApkInfoManager.find(apkInfo) ?: return ApkInstallStatus(apkInfo,
                ApkDownloadInstallState.INIT)
        val state = DownloadTaskManager.getAppState(item.downloadConfig.key)
        val downloadApkInfo = DownloadTaskManager.getDownloadInfo(item.downloadConfig.key)
        return if (downloadApkInfo == null) {
            ApkInstallStatus(apkInfo,
                    ApkDownloadInstallState.DOWNLOAD_ILLEGAL)
        } else {
            buildInstallStatus(item, downloadApkInfo, state!!)
        }
    }

    private fun onInstalled(apkInfo: ApkInfo) {
        deleteApkFile(apkInfo)
        notifyChanged(ApkInstallStatus(apkInfo,
                ApkDownloadInstallState.INSTALLED))
        ApkInstallReporter.reportInstallSuccess(apkInfo.packageName)
    }

    private fun deleteApkFile(apkInfo: ApkInfo) {
        DownloadTaskManager.delete(apkInfo.downloadConfig.key)
    }

    /**
     *   添加监听
     */
    fun addObserver(observer: ApkInstallObserver) {
        observers.add(WeakReference(observer))
    }


    private fun notifyAdded(apkInfo: ApkInfo) {
        val removedList = arrayListOf<WeakReference<ApkInstallObserver>>()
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
        val dataWithCommonParams = EventDataMapper.fromApkInfo(apkInfo)
        EventTracker.instance
                .sendEvent("apkDownloadInstallAddEvent", dataWithCommonParams)
    }

    private fun notifyChanged(status: ApkInstallStatus) {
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

        val dataWithCommonParams = EventDataMapper.fromStatus(status)
        EventTracker.instance
                .sendEvent("apkDownloadInstallChangedEvent", dataWithCommonParams)
    }

    private fun notifyDeleted(apkInfo: ApkInfo) {
        val removedList = arrayListOf<WeakReference<ApkInstallObserver>>()
        for (observerRef in observers) {
            val observer = observerRef.get()
            if (observer == null) {
                removedList.add(observerRef)
            }
            observer?.onApkDeleted(apkInfo)
        }
        val dataWithCommonParams = EventDataMapper.fromApkInfo(apkInfo)
        EventTracker.instance
                .sendEvent("apkDownloadInstallDeleteEvent", dataWithCommonParams)
    }

    /**
     *   移除apkInfo
     */
    fun removeApkInfo(apkInfo: ApkInfo): Boolean {
        val info = ApkInfoManager.find(apkInfo) ?: return false
        ApkInfoManager.remove(info)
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
        PackageInfoUtils.getLaunchIntent(
                pm, apkInfo.packageName)?.let {
            context.startActivity(it)
        }
    }

    /**
     *  获取本地游戏下载列表
     */
    fun getApkInfoList(): MutableList<ApkInfo> {
        return ApkInfoManager.getAll()
    }

    fun setAutoInstallEnabled(b: Boolean) {
        DownloadTaskManager.setAutoInstallEnabled(b)
    }
}
