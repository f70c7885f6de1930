/*
 * Each call collects five cached device results into a fresh set, one of them under the same key
 * that BuSerialIdentifiers reads; equal values collapse into one entry.
 */
package com.tencent.qmethod.monitor.ext.traffic

import com.tencent.qmethod.pandoraex.core.ApiCallEngine

internal val DeviceIdentifiers: () -> Set<String> = {
    mutableSetOf(
        ApiCallEngine.getInstance().getCachedResult("device", "BU#SER"),
        ApiCallEngine.getInstance().getCachedResult("device", "TM#G_DID"),
        ApiCallEngine.getInstance().getCachedResult("device", "TM#G_DID#I"),
        ApiCallEngine.getInstance().getCachedResult("device", "TM#G_IM"),
        ApiCallEngine.getInstance().getCachedResult("device", "TM#G_IM#I")
    )
}
