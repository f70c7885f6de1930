/*
 * Gson-mapped response that holds a result code and an error message for that report.
 */
package com.tencent.assistant.cloudgame.core.limittime

import com.google.gson.annotations.SerializedName

data class ReportTodayLeftTimeIsZeroRsp(
    @SerializedName("ret") val ret: Int = 0,
    @SerializedName("errMsg") val errMsg: String = ""
)
