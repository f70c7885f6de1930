/*
 * Each call wraps one cached device result in a fresh single-entry set.
 */
package com.tencent.qmethod.monitor.ext.traffic

import com.tencent.qmethod.pandoraex.core.ApiCallEngine

internal val OperatorIdentifiers: () -> Set<String> = {
    mutableSetOf<String>().apply {
        add(ApiCallEngine.getInstance().getCachedResult("device", "TM#G_NWK_OP"))
    }
}
