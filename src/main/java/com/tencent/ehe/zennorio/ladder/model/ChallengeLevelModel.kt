package com.tencent.ehe.zennorio.ladder.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One level of a ladder challenge: its pass condition as shown (e.g. "60秒") and the stars it gives.
 */
data class ChallengeLevelModel(
    @Expose
    @SerializedName("desc")
    val desc: String = "",

    @Expose
    @SerializedName("starNum")
    val starNum: Int = 0
)
