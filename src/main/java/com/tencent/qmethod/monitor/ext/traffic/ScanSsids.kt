/*
 * Lists the SSID of every cached Wi-Fi scan result in scan order, so a repeated SSID appears only
 * once.
 */
package com.tencent.qmethod.monitor.ext.traffic

import datacache.WifiScanCache

/**
 * wifi扫描结果中的SSID
 */
internal object ScanSsids : () -> Set<String> {

    override fun invoke(): Set<String> {
        val result = linkedSetOf<String>()
        WifiScanCache.scanResults?.forEach { result.add(it.SSID) }
        return result
    }

}
