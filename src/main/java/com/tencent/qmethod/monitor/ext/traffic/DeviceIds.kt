/*
 * Collects five device cache values into one mutable set, including the BU#SER entry that BuserIds
 * also reads. Unlike CellIds, it keeps empty strings, and identical values collapse into one
 * entry.
 */
package com.tencent.qmethod.monitor.ext.traffic

import com.tencent.qmethod.pandoraex.core.ApiCallEngine

internal object DeviceIds : () -> Set<String> {

    override fun invoke(): Set<String> {
        return mutableSetOf(
                ApiCallEngine.getInstance().getCacheValue("device", "BU#SER"),
                ApiCallEngine.getInstance().getCacheValue("device", "TM#G_DID"),
                ApiCallEngine.getInstance().getCacheValue("device", "TM#G_DID#I") ,
                ApiCallEngine.getInstance().getCacheValue("device", "TM#G_IM"),
                ApiCallEngine.getInstance().getCacheValue("device", "TM#G_IM#I")
        )
    }

}
