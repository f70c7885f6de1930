package com.tencent.ehe.apk

/**
 * 安装包管理器中 APK 的状态信息
 * @property apkInfo APK 信息
 * @property state 下载-安装状态
 * @property downloadProgress 下载进度
 * @property downloadRemainTime 下载剩余时间
 * @property downloadSpeed 下载速度
 * @property downloadedSize 已下载文件大小
 * @property errorCode 下载安装的错误码
 */
class ApkStateInfo(
    val apkInfo: ApkInfo,
    val state: ApkDownloadInstallState,
    val downloadProgress: Int = -1,
    val downloadRemainTime: Double = -1.0,
    val downloadSpeed: String = "",
    val downloadedSize: Long = -1,
    val errorCode: Int = ApkDownloadInstallErrorCode.NO_ERROR.code,
) {
    //将安装包状态转换为上报用的中文字符串
    private fun getStateLabel(state: ApkDownloadInstallState): String {
        // The when has no else branch, so a new enum state will not compile until it gets a label
        // here.
        return when (state) {
            ApkDownloadInstallState.INIT -> "未开始下载"
            ApkDownloadInstallState.DOWNLOADING -> "下载中"
            ApkDownloadInstallState.DOWNLOAD_PAUSE -> "暂停下载"
            ApkDownloadInstallState.DOWNLOADED -> "待安装"
            ApkDownloadInstallState.INSTALL_CHECK_ERROR -> "安装前置检查错误"
            ApkDownloadInstallState.DOWNLOAD_FAIL -> "下载失败"
            ApkDownloadInstallState.DOWNLOAD_ILLEGAL -> "下载任务非法"
            ApkDownloadInstallState.DOWNLOAD_QUEUING -> "下载排队"
            ApkDownloadInstallState.INSTALLED -> "已安装"
        }
    }

    /**
     * The download progress as shown beside a game, e.g. "45%"; empty without a progress.
     */
    val progressText: String
        get() = if (downloadProgress >= 0) "$downloadProgress%" else ""

    /**
     * game_type is always "2"; button_status carries the Chinese label of the current state.
     */
    fun buildReportParams(): HashMap<String, String> {
        val result = hashMapOf<String, String>()
        result["game_name"] = apkInfo.appName
        result["entrance_id"] = apkInfo.entranceId
        result["game_type"] = "2"
        result["button_status"] = getStateLabel(state)
        return result
    }
}
