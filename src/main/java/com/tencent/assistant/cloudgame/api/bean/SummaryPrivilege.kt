package com.tencent.assistant.cloudgame.api.bean

import com.google.gson.annotations.SerializedName

/**
 * 权益总信息
 */
data class SummaryPrivilege(
    /**
     * 是否为高级权益
     */
    @SerializedName("isPremium")
    val isPremium: Boolean,
    /**
     * 高级权益有效开始时间
     */
    @SerializedName("premiumStartTime")
    val premiumStartTime: Long,
    /**
     * 高级权益有效结束时间
     */
    @SerializedName("premiumEndTime")
    val premiumEndTime: Long,
    /**
     * 是否为播一卡
     */
    @SerializedName("isDayCard")
    val isDayCard: Boolean,
    /**
     * 播一卡有效开始时间
     */
    @SerializedName("dayCardStartTime")
    val dayCardStartTime: Long,
    /**
     * 播一卡有效结束时间
     */
    @SerializedName("dayCardEndTime")
    val dayCardEndTime: Long,
)
