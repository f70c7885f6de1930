/*
 * Wraps a list of exposure items so several exposures go out as one payload.
 */
package com.tencent.ehe.ad.skitAd.model

data class YYBExposureModel(
    val appList: List<YYBExposureItem>
)
