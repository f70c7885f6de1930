/*
 * Gson model for a challenge's tool section: a subtitle and the list of tool entries.
 */
package com.tencent.ehe.zennorio.ladder.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ChallengeToolInfoModel(
    @Expose
    @SerializedName("subtitle")
    val subtitle: String,
    @Expose
    @SerializedName("tools")
    val tools: List<ChallengeToolModel>
)
