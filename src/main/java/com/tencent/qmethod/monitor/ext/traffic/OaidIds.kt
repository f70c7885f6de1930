/*
 * Returns a mutable set of two OAID-keyed device cache values read from ApiCallEngine; if both
 * values are equal, the set holds only one entry.
 */
package com.tencent.qmethod.monitor.ext.traffic

import com.tencent.qmethod.pandoraex.core.ApiCallEngine

internal object OaidIds : () -> Set<String> {

    override fun invoke(): Set<String> {
        return mutableSetOf(
                ApiCallEngine.getInstance().getCacheValue("device", "OAID#OPPO"),
                ApiCallEngine.getInstance().getCacheValue("device", "OAID#XIAOMI")
        )
    }

}
