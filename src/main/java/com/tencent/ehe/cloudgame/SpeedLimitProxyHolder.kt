/*
 * Creates one ZennoRioSpeedLimitProxy on the first request and returns that same instance on every
 * later call.
 */
package com.tencent.ehe.cloudgame

import com.tencent.assistant.cloudgame.api.playdownload.ICGDownloaderSpeedLimitProxy

object SpeedLimitProxyHolder {
    private var speedLimitProxy: ICGDownloaderSpeedLimitProxy? = null
    fun getSpeedLimitProxy(): ICGDownloaderSpeedLimitProxy {
        if (speedLimitProxy == null) {
            speedLimitProxy = ZennoRioSpeedLimitProxy()
        }
        return speedLimitProxy!!
    }

}
