package com.tencent.assistant.zennorio.api.bean

/**
 * param resultCode:
 * -2 表示安装失败
 * -1 表示下载失败
 * 0 表示未知
 * 1 表示等待下载
 * 2 表示下载中
 * 3 表示下载完成
 * 4 表示已安装
 * 5 表示下载完成通知
 * 6 表示 业务开始安装
 * 7 表示 下载超时
 */
enum class RemoteApkDownloadResultCode(val resultCode: Int) {
    INSTALL_FAIL(-2),
    DOWNLOAD_FAIL(-1),
    UNKNOWN(0),
    WAITING(1),
    DOWNLOADING(2),
    COMPLETED(3),
    INSTALLED(4),
    DOWNLOAD_COMPLETE(5),
    INSTALLING(6),
    TIMEOUT(7);

    companion object {

        /**
         * Any code not listed, e.g. 8, falls back to UNKNOWN instead of throwing.
         */
        fun getResult(resultCode: Int) =
            values().find { x ->
                x.resultCode == resultCode
            } ?: UNKNOWN
    }

}
