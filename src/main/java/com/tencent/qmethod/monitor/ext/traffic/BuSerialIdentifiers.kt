/*
 * Each call builds a fresh one-element set from one cached device result.
 */
package com.tencent.qmethod.monitor.ext.traffic

import com.tencent.qmethod.pandoraex.core.ApiCallEngine

internal val BuSerialIdentifiers: () -> Set<String> = {
    mutableSetOf(ApiCallEngine.getInstance().getCachedResult("device", "BU#SER"))
}
