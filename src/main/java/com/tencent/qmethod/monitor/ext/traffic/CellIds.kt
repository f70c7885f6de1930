/*
 * Gathers five cached location values from ApiCallEngine into one set and drops the empty string,
 * so that only non-empty values remain.
 */
package com.tencent.qmethod.monitor.ext.traffic

import com.tencent.qmethod.pandoraex.core.ApiCallEngine

/**
 * 基站id，去掉空值
 */
internal object CellIds : () -> Set<String> {

    override fun invoke(): Set<String> {
        val set = mutableSetOf(
                ApiCallEngine.getInstance().getCacheValue("location", "GCL#G_CID"),
                ApiCallEngine.getInstance().getCacheValue("location", "CCL#G_BASE_STAT_ID"),
                ApiCallEngine.getInstance().getCacheValue("location", "CIT#G_CID"),
                ApiCallEngine.getInstance().getCacheValue("location", "CIL#G_CI"),
                ApiCallEngine.getInstance().getCacheValue("location", "CIW#G_CID")
        )
        // Equal values merge as they are inserted, so at most one empty string can be present and
        // a single remove clears it; if all five values were empty, the result is an empty set.
        set.remove("")
        return set
    }

}
