package com.tencent.assistant.cloudgame.core.daycard

import com.google.gson.annotations.SerializedName

/**
 * 上报用户行为返回数据
 */
data class ReportPrivilegeActionRsp(

    /**
     * 错误码
     */
    @SerializedName("code")
    val code: Int = 0,

    /**
     * 错误描述
     */
    @SerializedName("msg")
    val msg: String = "",

    /**
     * 任务完成情况
     */
    val userTaskCompletion: UserTaskCompletion? = null
)
