/*
 * Top-level report that pairs six client and package fields with a list of events.
 */
package com.tencent.ehe.ad.skitAd.model

data class AMSReportModel(
    val ct: Int,
    val os: Int,
    val av: String,
    val sdk_st: Int,
    val pkg: String,
    val events: List<AMSReportEvent>
)
