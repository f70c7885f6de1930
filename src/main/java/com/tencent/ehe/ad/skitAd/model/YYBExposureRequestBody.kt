/*
 * Pairs a report header with an exposure payload under the head and body fields.
 */
package com.tencent.ehe.ad.skitAd.model

data class YYBExposureRequestBody(
    val head: YYBReportBodyHeader,
    val body: YYBExposureModel
)
