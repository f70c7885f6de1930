/*
 * Holds one app exposure event: sceneID and cardID default to null, and exposureType defaults to
 * 0.
 */
package com.tencent.ehe.ad.skitAd.model

data class YYBExposureItem(
    val appID: String,
    val appType: Int,
    val operateTime: Long,
    val recommendID: String,
    val sceneID: Int? = null,
    val cardID: Int? = null,
    val exposureType: Int = 0
)
