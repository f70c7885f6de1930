/*
 * Request body for resetting a cloud phone, written by Gson under snake_case keys. userid defaults
 * to the current GameSession user's id.
 */
package com.tencent.assistant.zennorio.api.bean

import com.google.gson.annotations.SerializedName
import app.zennorio.linker.GameSession

data class ResetCloudMobileReq(
    @SerializedName("guid")
    val guid: String,
    @SerializedName("openid")
    val openId:String,
    @SerializedName("phone_id")
    val phoneId:String,
    @SerializedName("userid")
    val userid:String = GameSession.getInstance().getUserInfo().getUserId()
)
