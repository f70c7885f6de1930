/*
 * Gson-mapped record of one challenge tool: its total and available counts, type, name, icon, tips
 * and button text, each tied to the JSON key of the same name.
 */
package com.tencent.ehe.zennorio.ladder.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so there is no no-arg constructor; Gson then builds the object
 * without running the constructor, and a missing key leaves a String property null despite its
 * non-null type.
 */
data class ChallengeToolModel(
    @Expose
    @SerializedName("totalNum")
    val totalNum: Int,
    @Expose
    @SerializedName("availableNum")
    val availableNum: Int,
    @Expose
    @SerializedName("toolType")
    val toolType: String,
    @Expose
    @SerializedName("name")
    val name: String,
    @Expose
    @SerializedName("icon")
    val icon: String,
    @Expose
    @SerializedName("tips")
    val tips: String,
    @Expose
    @SerializedName("buttonText")
    val buttonText: String
)
