/*
 * Wraps one ApkInfo for a download button. Each action forwards to ApkDownloadInstallManager. The
 * manager's observer callbacks, filtered by package, replace the cached status and pass it to
 * every registered listener. The controller registers with the manager as soon as it is built, but
 * its status stays INIT until loadState is called or a matching event arrives.
 */
package com.tencent.ehe.apk

/**
 * One APK as a download button sees it: its status, loaded from ApkDownloadInstallManager and kept
 * current as the manager's observer, and the actions on it.
 */
class ApkController(private val apkInfo: ApkInfo) : ApkInstallObserver {
    private val listeners = mutableListOf<(ApkStateInfo) -> Unit>()
    private var status = ApkStateInfo(apkInfo, ApkDownloadInstallState.INIT)
    /**
     * Only loadState sets this. A matching status event that arrives earlier changes status but
     * leaves this false.
     */
    private var stateLoaded = false

    init {
        ApkDownloadInstallManager.addObserver(this)
    }

    fun addStateListener(listener: (ApkStateInfo) -> Unit) {
        listeners.add(listener)
    }

    fun isStateLoaded(): Boolean = stateLoaded

    fun loadState() {
        stateLoaded = true
        update(ApkDownloadInstallManager.queryInstallInfo(apkInfo))
    }

    fun getStatus(): ApkStateInfo = status

    fun startDownload() = ApkDownloadInstallManager.addDownloadTask(apkInfo)

    fun pauseDownload() = ApkDownloadInstallManager.pauseDownload(apkInfo)

    /**
     * Resuming calls the manager's startDownload, not addDownloadTask, so the package must already
     * have a record.
     */
    fun resumeDownload() = ApkDownloadInstallManager.startDownload(apkInfo)

    fun restartDownload() = ApkDownloadInstallManager.retryDownload(apkInfo)

    fun installApk() = ApkDownloadInstallManager.installApp(apkInfo, ApkInstallSource.EHE_INSTALL_SOURCE_NATIVE)

    fun openApp() = ApkDownloadInstallManager.openInstalledApp(apkInfo)

    fun cancelDownload() {
        ApkDownloadInstallManager.removeApkInfo(apkInfo)
    }

    override fun onApkAdded(apkInfo: ApkInfo) {
    }

    override fun onApkStatusChanged(status: ApkStateInfo) {
        if (status.apkInfo.isSamePackage(apkInfo)) {
            update(status)
        }
    }

    /**
     * A deleted package drops back to INIT and does not keep its last download state.
     */
    override fun onApkDeleted(apkInfo: ApkInfo) {
        if (apkInfo.isSamePackage(this.apkInfo)) {
            update(ApkStateInfo(this.apkInfo, ApkDownloadInstallState.INIT))
        }
    }

    /**
     * Listeners are called in the order they were added, on whichever thread delivered the change.
     */
    private fun update(newStatus: ApkStateInfo) {
        status = newStatus
        listeners.forEach { it(newStatus) }
    }
}
