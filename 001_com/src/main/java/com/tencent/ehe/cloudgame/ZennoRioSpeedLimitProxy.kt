package com.tencent.ehe.cloudgame

import com.tencent.assistant.cloudgame.api.playdownload.ICGDownloaderSpeedLimitProxy
import com.tencent.ehe.download.apk.DownloadFacade

/**
 * Routes ICGDownloaderSpeedLimitProxy calls to DownloadFacade; the value given to a is applied as
 * a download concurrency level.
 */
class ZennoRioSpeedLimitProxy : ICGDownloaderSpeedLimitProxy {
    override fun a(speed: Int) {
        DownloadFacade.setConcurrency(speed)
    }

    override fun b(value: String?) {
    }

    override fun c(): Boolean {
        return true
    }

    override fun d() {
        DownloadFacade.cancelAllDownloads()
    }

    override fun e(): Int {
        return 0
    }

    override fun f(): Boolean {
        return true;
    }
}
