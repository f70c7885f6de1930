/*
 * Request body that Gson serializes with snake_case keys such as open_id and game_id.
 */
package com.tencent.assistant.zennorio.api.bean

import com.google.gson.annotations.SerializedName

import app.zennorio.linker.GameSession

/**
 * The userId default reads GameSession again each time an instance is built without an explicit
 * userId.
 */
data class GetMobileTrainInfoReq (
    @SerializedName("guid")
    val guid: String,
    @SerializedName("open_id")
    val openId: String,
    @SerializedName("user_id")
    val userId: String = GameSession.getInstance().getUserInfo().userId,
    @SerializedName("game_id")
    val gameId: String
    )
