/*
 * Gson request body reporting that a user's time left today has reached zero, with user identity,
 * app, time limit and day-card end time.
 */
package com.tencent.assistant.cloudgame.core.limittime

import com.google.gson.annotations.SerializedName

data class ReportTodayLeftTimeIsZeroReq(
    @SerializedName("guid") val guid: String = "",
    @SerializedName("open_id") val openId: String = "",
    @SerializedName("app_id") val appId: Long = 0,
    @SerializedName("limit_time") val limitTime: Int = 0,
    @SerializedName("day_card_end_time") val dayCardEndTime: Long = 0
)
