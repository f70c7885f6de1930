/*
 * Puts the two cached network values for NI#G_HW_ADDR and WI#G_MA_ADDR into one mutable set; if
 * they are equal, the set holds a single entry.
 */
package com.tencent.qmethod.monitor.ext.traffic

import com.tencent.qmethod.pandoraex.core.ApiCallEngine

internal object NetworkAddresses : () -> Set<String> {

    override fun invoke(): Set<String> {
        return mutableSetOf(
                ApiCallEngine.getInstance().getCacheValue("network", "NI#G_HW_ADDR"),
                ApiCallEngine.getInstance().getCacheValue("network", "WI#G_MA_ADDR")
        )
    }

}
