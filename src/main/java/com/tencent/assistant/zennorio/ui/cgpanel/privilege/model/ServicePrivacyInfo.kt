/*
 * A Gson-mapped pair of a display name and a link URL, read from the JSON keys name and url.
 */
package com.tencent.assistant.zennorio.ui.cgpanel.privilege.model

import com.google.gson.annotations.SerializedName

data class ServicePrivacyInfo(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("url")
    val url: String = "",
)
