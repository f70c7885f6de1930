package com.tencent.qmethod.monitor.ext.traffic

import com.tencent.qmethod.pandoraex.core.ApiCallEngine

/**
 * 设备型号model
 */
internal val BuModelIdentifiers: () -> Set<String> = {
    mutableSetOf(ApiCallEngine.getInstance().getCachedResult("device", "BU#MODEL"))
}
