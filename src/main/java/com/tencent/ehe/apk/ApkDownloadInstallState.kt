/*
 * Names each download and install stage of an APK, from INIT through INSTALLED.
 */
package com.tencent.ehe.apk

enum class ApkDownloadInstallState {
    INIT,
    DOWNLOADING,
    DOWNLOAD_PAUSE,
    DOWNLOADED,
    DOWNLOAD_FAIL,
    DOWNLOAD_ILLEGAL,
    DOWNLOAD_QUEUING,
    INSTALL_CHECK_ERROR,
    INSTALLED,

}
