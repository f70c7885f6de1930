/*
 * Every field is a nullable string that defaults to null, so any subset can be given.
 */
package com.tencent.ehe.ad.skitAd.model

/**
 * 上报所需的数据
 * */
data class TraceReportInfo(
    val traceID: String? = null,
    val videoReportUrl: String? = null,
    val gdtPosID: String? = null,
    val netLogReqID: String? = null,
    val cl: String? = null
) {
    /**
     * Omits videoReportUrl from the output. traceID is quoted, so a missing value prints as
     * 'null'.
     */
    override fun toString(): String {
        return "TraceReportInfo(traceID='$traceID', gdtPosID=$gdtPosID, netLogReqID=$netLogReqID, " +
                "cl=$cl)"
    }
}
