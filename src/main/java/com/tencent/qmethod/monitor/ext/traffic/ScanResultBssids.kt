/*
 * Collects each cached scan result's BSSID into a fresh set; a null list gives an empty set.
 */
package com.tencent.qmethod.monitor.ext.traffic

import cache.ApkInfoManager

internal val ScanResultBssids: () -> Set<String> = {
    mutableSetOf<String>().apply {
        ApkInfoManager.scanResults?.forEach {
            add(it.BSSID)
        }
    }
}
