/*
 * Collects two cached device results into a fresh set; equal results leave one entry.
 */
package com.tencent.qmethod.monitor.ext.traffic

import com.tencent.qmethod.pandoraex.core.ApiCallEngine

internal val SidIdentifiers: () -> Set<String> = {
    mutableSetOf(
        ApiCallEngine.getInstance().getCachedResult("device", "TM#G_SID"),
        ApiCallEngine.getInstance().getCachedResult("device", "TM#G_SID_I")
    )
}
