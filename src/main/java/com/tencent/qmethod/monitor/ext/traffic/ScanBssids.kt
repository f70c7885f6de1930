/*
 * Lists the BSSID of every cached Wi-Fi scan result in scan order, and returns an empty set when
 * scanResults is null.
 */
package com.tencent.qmethod.monitor.ext.traffic

import datacache.WifiScanCache

/**
 * wifi扫描结果中的BSSID
 */
internal object ScanBssids : () -> Set<String> {

    override fun invoke(): Set<String> {
        val result = linkedSetOf<String>()
        WifiScanCache.scanResults?.forEach { result.add(it.BSSID) }
        return result
    }

}
