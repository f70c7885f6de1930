package com.tencent.ehe.cloudgame

import com.tencent.assistant.cloudgame.api.playdownload.ICGDownloaderSpeedLimitProxy
import com.tencent.ehe.download.apk.DownloadFacade

/**
 * Routes ICGDownloaderSpeedLimitProxy calls to DownloadFacade; the value given to a is applied as
 * a download concurrency level.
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

    override fun isSpeedLimitEnabled(): Boolean {
        return true;
    }
}
