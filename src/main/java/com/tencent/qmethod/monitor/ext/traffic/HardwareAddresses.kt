package com.tencent.qmethod.monitor.ext.traffic

import com.tencent.qmethod.pandoraex.core.ApiCallEngine

/**
 * 各种地址
 */
internal val HardwareAddresses: () -> Set<String> = {
    mutableSetOf(
        ApiCallEngine.getInstance().getCachedResult("network", "NI#G_HW_ADDR"),
        ApiCallEngine.getInstance().getCachedResult("network", "WI#G_MA_ADDR")
    )
}
