/*
 * Reads the network cache value under WI#G_SSID from ApiCallEngine and returns it as the only
 * entry of a new mutable set.
 */
package com.tencent.qmethod.monitor.ext.traffic

import com.tencent.qmethod.pandoraex.core.ApiCallEngine

internal object WifiSsidIds : () -> Set<String> {

    override fun invoke(): Set<String> {
        return mutableSetOf(
                ApiCallEngine.getInstance().getCacheValue("network", "WI#G_SSID")
        )
    }

}
