/*
 * Gson model for a challenge settlement: an optional tip popup, the settlement result and tool
 * info, each null by default.
 */
package com.tencent.ehe.zennorio.ladder.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ChallengeSettlementModel(
    @Expose
    @SerializedName("tipPopup")
    val tipPopup: TipPopup? = null,

    @Expose
    @SerializedName("result")
    val result: SettlementResultModel? = null,

    @Expose
    @SerializedName("toolInfo")
    val toolInfo: ChallengeToolInfoModel? = null
)
