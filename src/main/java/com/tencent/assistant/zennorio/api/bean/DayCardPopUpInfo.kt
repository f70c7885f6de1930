package com.tencent.assistant.zennorio.api.bean

import com.google.gson.annotations.SerializedName

/**
 * 日卡弹窗信息结构
 */
data class DayCardPopUpInfo(
    // 地块主标题 提示文案
    // 月卡用户 专属宠遇 月卡用户
    // 日卡用户 专属宠遇 日卡体验中
    // 体验用户 专属宠遇 限时体验中
    @SerializedName("mainTitle")
    val mainTitle: String = "",
    // 图标图片
    // 日卡用户 曲线图
    // 月卡用户 当月所路由的游戏时长卡icon
    @SerializedName("cardIcon")
    val cardIcon: String = "",
    // 发放日卡按钮title
    @SerializedName("dayCardBtn")
    val dayCardBtn: String = "",
    @SerializedName("dayCardBtnType")
    val dayCardBtnType: Int = 0,
    @SerializedName("dayCardBtnTmast")
    val dayCardBtnTmast: String = "",
    // 继续畅玩按钮title  日卡用户为 查看日卡
    @SerializedName("playBtn")
    val playBtn: String = "",
    @SerializedName("taskId")
    val taskId: Long = 0,
    // 按钮点击后需要上报回来
    // 对月卡用户 传2
    // 对日卡用户 传1
    // 对体验过了的免费用户 传0
    @SerializedName("actionType")
    val actionType: Int = 0
)
