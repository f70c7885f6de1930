/*
 * Each call wraps one cached device result in a fresh one-element set.
 */
package com.tencent.qmethod.monitor.ext.traffic

import com.tencent.qmethod.pandoraex.core.ApiCallEngine

internal val SimSerialNumber: () -> Set<String> = {
    mutableSetOf(ApiCallEngine.getInstance().getCachedResult("device", "TM#G_SIM_SE_NUM"))
}
