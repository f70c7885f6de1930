package com.tencent.qmethod.monitor.ext.traffic

import com.tencent.qmethod.pandoraex.core.ApiCallEngine

/**
 * Wi-Fi SSID
 */
internal val WifiSsidIdentifiers: () -> Set<String> = {
    mutableSetOf(ApiCallEngine.getInstance().getCachedResult("network", "WI#G_SSID"))
}
