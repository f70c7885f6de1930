/*
 * Each call collects four cached device results into a fresh set; equal values collapse, and
 * unlike CellIdentifiers no empty result is removed.
 */
package com.tencent.qmethod.monitor.ext.traffic

import com.tencent.qmethod.pandoraex.core.ApiCallEngine

internal val OaidIdentifiers: () -> Set<String> = {
    mutableSetOf(
        ApiCallEngine.getInstance().getCachedResult("device", "OAID#OPPO"),
        ApiCallEngine.getInstance().getCachedResult("device", "OAID#XIAOMI"),
        ApiCallEngine.getInstance().getCachedResult("device", "OAID#VIVO"),
        ApiCallEngine.getInstance().getCachedResult("device", "OAID#HONOR")
    )
}
