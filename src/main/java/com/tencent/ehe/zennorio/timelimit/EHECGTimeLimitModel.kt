/*
 * Time-limit settings for one entrance and package. Only isStream and nonConsumableTime are
 * mutable, and isNeedLimitTime is nullable, defaulting to false.
 */
package com.tencent.ehe.zennorio.timelimit

data class EHECGTimeLimitModel(
    val entranceId: Int,
    val pkgName: String,
    val limitTime: Int,
    val title: String,
    val desc: String,
    val isNeedPlayTimesLimit: Boolean,
    val isNeedLimitTime: Boolean? = false,
    val decreasePlayTimesDelayTime: Int,
    var isStream: Boolean = false,
    var nonConsumableTime: Boolean = false
)
