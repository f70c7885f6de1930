package com.tencent.assistant.zennorio.ui.cgpanel.privilege.model

import com.google.gson.annotations.SerializedName

/**
 * 权益模块任务格式
 */
internal data class PrivilegeModuleCard (
    @SerializedName("cardName")
    val cardName: String,
    @SerializedName("cardTitle")
    val cardTitle: String,
    @SerializedName("extMap")
    val cardData: Map<String, Any>
)
