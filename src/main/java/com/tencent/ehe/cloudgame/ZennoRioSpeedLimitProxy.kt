package com.tencent.ehe.cloudgame

import com.tencent.assistant.cloudgame.api.playdownload.ICGDownloaderSpeedLimitProxy
import com.tencent.ehe.apk.ApkDownloadInstallManager
import com.tencent.ehe.apk.ApkInstallRecorder
import com.tencent.ehe.download.apk.DownloadFacade

/**
 * Routes ICGDownloaderSpeedLimitProxy calls to DownloadFacade; the speed given to
 * setDownloadSpeedLimit is the download speed limit in KB/s.
 */
class ZennoRioSpeedLimitProxy : ICGDownloaderSpeedLimitProxy {
    override fun setDownloadSpeedLimit(speed: Int) {
        DownloadFacade.setConcurrency(speed)
    }

    fun b(value: String?) {
    }

    override fun isSpeedLimitSupported(): Boolean {
        return true
    }

    override fun resetSpeedLimit() {
        DownloadFacade.cancelAllDownloads()
    }

    override fun getTotalSpeed(): Int {
        return 0
    }

    /** The game's own APK, if the app is downloading it, goes on downloading. */
    override fun priorityDownTask(packageName: String) {
        ApkInstallRecorder.findByPackageName(packageName)?.let { ApkDownloadInstallManager.startDownload(it) }
    }

    override fun isSpeedLimitEnabled(): Boolean {
        return true;
    }
}
