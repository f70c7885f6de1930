package com.tencent.assistant.zennorio.api.bean

import com.google.gson.annotations.SerializedName

/**
 * dayCardPopUpInfo may be null; hasDayCard chooses direct entry over the trial or queue flow, and
 * todayLeftTime is in minutes.
 */
data class DayCardPopUpRsp(
    @SerializedName("ret")
    val ret: Int,
    // 0: 获取成功
    @SerializedName("errMsg")
    val errMsg: String,
    @SerializedName("dayCardPopUpInfo")
    val dayCardPopUpInfo: DayCardPopUpInfo? = null,
    // false 今天没有领取日卡，走试玩或者排队流程
    // true 今天有领取日卡，走直接进入游戏流程
    @SerializedName("hasDayCard")
    val hasDayCard: Boolean,
    // 今天日卡剩余时长 单位分钟
    @SerializedName("todayLeftTime")
    val todayLeftTime: Int,
    // 日卡剩余天数
    @SerializedName("dayCardLeftDay")
    val dayCardLeftDay: Int,
    // false 试玩未过期
    // true 试玩已经过期
    @SerializedName("isTryTimeExpired")
    val isTryTimeExpired: Boolean = false,
    // false 试玩用户 如果是未过期的试玩用户 在唤起月卡弹窗时可以直接领取30分钟体验时长
    // true 月卡用户 如果是月卡用户 唤起月卡弹窗时走正常领日卡流程
    @SerializedName("isTrialUser")
    val isTrialUser: Boolean = false
)
