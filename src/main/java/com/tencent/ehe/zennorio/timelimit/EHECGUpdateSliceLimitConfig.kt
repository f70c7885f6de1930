/*
 * Update result with play, total and added times, a return code and error text.
 */
package com.tencent.ehe.zennorio.timelimit

data class EHECGUpdateSliceLimitConfig(
    val playTimes: Int,
    val totalTimes: Int,
    val addTime: Int,
    val retCode: Int,
    val errMsg: String
)
