/*
 * Serializable stall record for one video; only vid is required, other fields default to empty or
 * zero.
 */
package com.tencent.qqlive.modules.vb.garvonia.impl.videoblockmonitor

import java.io.Serializable

data class VideoPlayBlockItem(
    var vid: String,
    var definition: String = "",
    var avgLowRate: Float = 0f,
    var lowRateCount: Int = 0,
    var avgLongBufferingRate: Float = 0f,
    var longBufferingCount: Int = 0
) : Serializable
