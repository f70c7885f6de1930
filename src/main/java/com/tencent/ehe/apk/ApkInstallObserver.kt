package com.tencent.ehe.apk

/**
 * Observer of ApkDownloadInstallManager: told when an APK is added, changes state or is deleted.
 */
interface ApkInstallObserver {
    fun onApkAdded(apkInfo: ApkInfo)
    fun onApkStatusChanged(status: ApkStateInfo)
    fun onApkDeleted(apkInfo: ApkInfo)
}
