package com.tencent.qmethod.monitor.ext.traffic

import com.tencent.qmethod.pandoraex.core.ApiCallEngine

/**
 * Wi-Fi BSSID
 */
internal val WifiBssidIdentifiers: () -> Set<String> = {
    mutableSetOf(ApiCallEngine.getInstance().getCachedResult("network", "WI#G_BSSID"))
}
