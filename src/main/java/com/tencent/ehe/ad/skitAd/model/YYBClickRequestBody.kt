/*
 * Pairs a report header with a click payload under the head and body fields.
 */
package com.tencent.ehe.ad.skitAd.model

data class YYBClickRequestBody(
    val head: YYBReportBodyHeader,
    val body: YYBClickModel
)
