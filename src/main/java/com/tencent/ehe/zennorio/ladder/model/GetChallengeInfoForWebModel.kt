/*
 * Gson-mapped challenge info for a web page: the sharing user's name and icon, period and
 * challenge counts, plus a nested midgame pass model, an optional tip popup and a list of
 * challenge levels.
 */
package com.tencent.ehe.zennorio.ladder.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson uses, and absent
 * keys keep "", 0 or null instead of raw nulls.
 */
data class GetChallengeInfoForWebModel(
    @Expose
    @SerializedName("midGame")
    val midGame: MidgamePassStatModel? = null,
    @Expose
    @SerializedName("shareUserName")
    val shareUserName: String = "",
    @Expose
    @SerializedName("shareUserIcon")
    val shareUserIcon: String = "",
    @Expose
    @SerializedName("tipPopup")
    val tipPopup: TipPopup? = null,
    @Expose
    @SerializedName("periodNum")
    val periodNum: String = "",
    @Expose
    @SerializedName("challengeNum")
    val challengeNum: Int = 0,
    @Expose
    @SerializedName("challengeLevel")
    val challengeLevel: ArrayList<ChallengeLevelModel>? = null
)
