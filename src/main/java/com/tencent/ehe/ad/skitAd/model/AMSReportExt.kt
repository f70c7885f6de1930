/*
 * Extra event data, holding only an optional opensdk_param that defaults to null.
 */
package com.tencent.ehe.ad.skitAd.model

data class AMSReportExt(
    val opensdk_param: AMSReportOpensdkParam? = null
)
