/*
 * Holds one app click event: sceneID and cardID default to null, and clickType defaults to 200.
 */
package com.tencent.ehe.ad.skitAd.model

data class YYBClickItem(
    val appID: String,
    val appType: Int,
    val operateTime: Long,
    val recommendID: String,
    val sceneID: Int? = null,
    val cardID: Int? = null,
    val clickType: Int = 200
)
