/*
 * Each call gathers five cached location results into a fresh set; equal values collapse, so it
 * may hold fewer than five.
 */
package com.tencent.qmethod.monitor.ext.traffic

import com.tencent.qmethod.pandoraex.core.ApiCallEngine

/**
 * 基站信息
 */
internal val CellIdentifiers: () -> Set<String> = {
    mutableSetOf(
        ApiCallEngine.getInstance().getCachedResult("location", "GCL#G_CID"),
        ApiCallEngine.getInstance().getCachedResult("location", "CCL#G_BASE_STAT_ID"),
        ApiCallEngine.getInstance().getCachedResult("location", "CIT#G_CID"),
        ApiCallEngine.getInstance().getCachedResult("location", "CIL#G_CI"),
        ApiCallEngine.getInstance().getCachedResult("location", "CIW#G_CID")
    ).apply {
        // Drops an empty result so only non-empty values remain.
        remove("")
    }
}
