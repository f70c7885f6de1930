package com.tencent.ehe.zennorio.ladder.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 每关闯关结算返回数据model
 */
data class SettlementResultModel(
        @Expose
        @SerializedName("round")
        val round: Int = 0,
        @Expose
        @SerializedName("midgameId")
        val midgameId: Int = 0,
        @Expose
        @SerializedName("starNum")
        val starNum: Int = 0,
        @Expose @SerializedName("isRoundPass")
        val isRoundPass: Boolean,
        @Expose
        @SerializedName("latestUnlockedRound")
        val latestUnlockedRound: Int = 0,
        @Expose
        @SerializedName("helpLastUnlockRound")
        val helpLastUnlockRound: Int = 0,
        @Expose
        @SerializedName("helpLastUnlockRoundTime")
        val helpLastUnlockRoundTime: Int = 0
)
