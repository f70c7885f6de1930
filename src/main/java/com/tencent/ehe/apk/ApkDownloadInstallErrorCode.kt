/*
 * Codes are grouped by range: 0 means success, -1000 marks download errors and the -2000 series
 * marks install errors.
 */
package com.tencent.ehe.apk

enum class ApkDownloadInstallErrorCode(val code: Int) {
    // 没有错误
    NO_ERROR(0),

    // 下载时候的错误
    DOWNLOAD_SDK_ERROR(-1000),

    // 安装错误
    // 手机空间不足
    INSTALL_MEMORY_NOT_ENOUGH(-2000),
    // 手机版本过低
    INSTALL_SYSTEM_VERSION_TO_LOW(-2001),
}
