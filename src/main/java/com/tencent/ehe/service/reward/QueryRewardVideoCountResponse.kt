/*
 * Gson-parsed reply holding the video award count as a Long.
 */
package com.tencent.ehe.service.reward

import com.google.gson.annotations.Expose

data class QueryRewardVideoCountResponse(
    @Expose
    var videoAwardCount: Long
)
