/*
 * Combines the device cache values stored under TM#G_SID and TM#G_SID_I into a mutable set, which
 * holds a single entry if the two values match.
 */
package com.tencent.qmethod.monitor.ext.traffic

import com.tencent.qmethod.pandoraex.core.ApiCallEngine

internal object SeIds : () -> Set<String> {

    override fun invoke(): Set<String> {
        return mutableSetOf(
                ApiCallEngine.getInstance().getCacheValue("device", "TM#G_SID"),
                ApiCallEngine.getInstance().getCacheValue("device", "TM#G_SID_I")
        )
    }

}
