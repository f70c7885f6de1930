/*
 * Holds a required appid and an optional path that defaults to null.
 */
package com.tencent.ehe.ad.skitAd.model

data class AMSReportOpensdkParam(
    val appid: String,
    val path: String? = null
)
