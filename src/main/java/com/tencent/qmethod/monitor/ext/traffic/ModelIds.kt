/*
 * Each call wraps the device cache value stored under BU#MODEL in a new single-entry mutable set.
 */
package com.tencent.qmethod.monitor.ext.traffic

import com.tencent.qmethod.pandoraex.core.ApiCallEngine

internal object ModelIds : () -> Set<String> {

    override fun invoke(): Set<String> {
        return mutableSetOf(
                ApiCallEngine.getInstance().getCacheValue("device", "BU#MODEL")
        )
    }

}
