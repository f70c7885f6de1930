/*
 * Wraps one reported event: ts, ei, a required biz and an optional ext.
 */
package com.tencent.ehe.ad.skitAd.model

data class AMSReportEvent(
    val ts: Long,
    val ei: Long,
    val biz: AMSReportBiz,
    val ext: AMSReportExt? = null
)
