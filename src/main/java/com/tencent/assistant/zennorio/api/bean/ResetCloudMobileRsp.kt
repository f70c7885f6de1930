/*
 * Gson-mapped result of a reset request: failed_msg fills msg, and success defaults to false.
 */
package com.tencent.assistant.zennorio.api.bean

import com.google.gson.annotations.SerializedName

data class ResetCloudMobileRsp(
    @SerializedName("failed_msg")
    val msg: String,
    @SerializedName("success")
    val success: Boolean = false
)
