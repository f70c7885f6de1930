/*
 * Holds one event's business fields: aid, traceid and pid are required, and all other fields
 * default to null.
 */
package com.tencent.ehe.ad.skitAd.model

data class AMSReportBiz(
    val aid: String,
    val traceid: String,
    val pid: String,
    val wx_type: Int? = null,
    val wx_sdk_ver: String? = null,
    val wx_sdk_type: Int? = null,
    val origin_error_code: Int? = null,
    val act_code: Int? = null,
    val cost_time: Long? = null
)
