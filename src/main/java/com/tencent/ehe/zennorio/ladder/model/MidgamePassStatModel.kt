/*
 * Holds one midgame's challenge and pass statistics plus its top player's details, read from JSON
 * by Gson, with each property bound to its JSON key by @SerializedName.
 */
package com.tencent.ehe.zennorio.ladder.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MidgamePassStatModel(
        @Expose @SerializedName("midgameInfos")
        val midgameInfos: MidgameInfoModel,
        @Expose @SerializedName("totalChanllengeUsernum")
        val totalChanllengeUsernum: Int,
        @Expose @SerializedName("totalPassUsernum")
        val totalPassUsernum: Int,
        @Expose @SerializedName("isPassed")
        val isPassed: Boolean,
        @Expose @SerializedName("totalChanllengeNum")
        val totalChanllengeNum: Int,
        @Expose @SerializedName("totalPassNum")
        val totalPassNum: Int,
        @Expose @SerializedName("toponeOpenid")
        val toponeOpenid: String,
        @Expose @SerializedName("passRate")
        val passRate: Double,
        @Expose @SerializedName("toponeCosttime")
        val toponeCosttime: Double,
        @Expose @SerializedName("toponeNickname")
        val toponeNickname: String,
        @Expose @SerializedName("toponeIcon")
        val toponeIcon: String,
        @Expose @SerializedName("rankInt")
        val rankInt: Int,
        @Expose @SerializedName("activityId")
        val activityId: String
)
