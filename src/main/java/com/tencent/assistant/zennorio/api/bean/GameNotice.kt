package com.tencent.assistant.zennorio.api.bean

import com.google.gson.annotations.SerializedName

/**
 * 游戏公告信息
 */
data class GameNotice(
    @SerializedName("title")
    val title: String = "", // 公告标题
    @SerializedName("info")
    val info: String = ""   // 公告详情
)
