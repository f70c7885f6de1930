/*
 * Gson model for a ladder challenge response: whether another game follows, the nested challenge
 * details and a period number kept as a string.
 */
package com.tencent.ehe.zennorio.ladder.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ChallengeInfoExtModel(
    @Expose
    @SerializedName("hasNextGame")
    val hasNextGame: Boolean? = false,

    @Expose
    @SerializedName("challengeInfo")
    val challengeInfo: ChallengeInfoModel? = null,

    @Expose @SerializedName("periodNum")
    val periodNum: String? = ""
)
