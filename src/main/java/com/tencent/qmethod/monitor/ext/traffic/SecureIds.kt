/*
 * Each call returns a new single-entry mutable set containing the device cache value stored under
 * SE#G_AID.
 */
package com.tencent.qmethod.monitor.ext.traffic

import com.tencent.qmethod.pandoraex.core.ApiCallEngine

internal object SecureIds : () -> Set<String> {

    override fun invoke(): Set<String> {
        return mutableSetOf(
                ApiCallEngine.getInstance().getCacheValue("device", "SE#G_AID")
        )
    }

}
