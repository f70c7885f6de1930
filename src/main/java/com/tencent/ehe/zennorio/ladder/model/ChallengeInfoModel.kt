/*
 * Gson model for one challenge's data: its levels, middle-game settings, share links, unlock and
 * pass state, and the user's star count.
 */
package com.tencent.ehe.zennorio.ladder.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ChallengeInfoModel(
    @Expose
    @SerializedName("challengeNum")
    val challengeNum: Int,

    @Expose
    @SerializedName("challengeLevel")
    val challengeLevel: ArrayList<ChallengeLevelModel>,

    @Expose
    @SerializedName("midGame")
    // 中间关的配置
    val midGame : MidgamePassStatModel,

    @Expose
    @SerializedName("challengeShareUrl")
    val challengeShareUrl: String,

    @Expose
    @SerializedName("passShareUrl")
    val passShareUrl: String,

    @Expose
    @SerializedName("isUnlock")
    val isUnlock: Boolean,

    @Expose
    @SerializedName("isRoundPass")
    var isRoundPass: Boolean,

    @Expose
    @SerializedName("userStarNum")
    val userStarNum: Int
)
