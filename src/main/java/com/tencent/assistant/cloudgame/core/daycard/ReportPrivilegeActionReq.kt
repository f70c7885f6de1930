package com.tencent.assistant.cloudgame.core.daycard

import com.google.gson.annotations.SerializedName

/**
 * 上报用户行为请求参数
 */
data class ReportPrivilegeActionReq(
    @SerializedName("open_id")
    private val openId: String,

    @SerializedName("guid")
    private val guid: String,

    @SerializedName("task_id")
    private val taskId: Long,

    @SerializedName("action_type")
    private val actionType: Int,

    /**
     * 自定义字段
     */
    @SerializedName("extend")
    private val extend: String = ""
)
