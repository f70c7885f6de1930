/*
 * Per-key play, total and added time counts, with a minor flag and error message.
 */
package com.tencent.ehe.zennorio.timelimit

data class EHECGGetSliceLimitConfig(
    val playTimes: Map<String, Int>,
    val totalTimes: Map<String, Int>,
    val addTimes: Map<String, Int>,
    val noMinor: Boolean,
    val errMsg: String
)
