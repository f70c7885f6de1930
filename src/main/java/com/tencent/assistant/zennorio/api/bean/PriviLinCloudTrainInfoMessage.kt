/*
 * Holds values that Gson maps to the JSON keys given in each SerializedName annotation.
 */
package com.tencent.assistant.zennorio.api.bean

import com.google.gson.annotations.SerializedName

/**
 * accessChannelId, accessKeyId and cToken are var and can be reassigned after construction; the
 * other fields are read-only.
 */
data class PriviLinCloudTrainInfoMessage(
    @SerializedName("appChannel") var accessChannelId: String,
    @SerializedName("userId") val userId: String,
    @SerializedName("userToken") val userToken: String,
    @SerializedName("appName") val gameId: String,
    @SerializedName("accessKeyId") var accessKeyId: String,
    @SerializedName("channelId") val gameChannelId: String,
    @SerializedName("ctoken") var cToken: String
)
