package com.tencent.assistant.zennorio.api.bean

/**
 * 海码实例侧拉取应用进度的实体
 */
data class RemoteApkDownloadProgress(
    val traceId: String,
    val progress: Float,
    val resultCode: Int,
    val errMsg: String
)
