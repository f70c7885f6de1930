/*
 * Wraps a list of click items so several clicks go out as one payload.
 */
package com.tencent.ehe.ad.skitAd.model

data class YYBClickModel(
    val appList: List<YYBClickItem>
)
