package com.tencent.assistant.cloudgame.network.entity

/**
 * 表示业务请求失败响应
 */
data class ApiFailedResponse<T>(
    override val errorCode: Int,
    override val errorSubCode: Int,
    override val errorMsg: String
) : ApiResponse<T>(data = null, errorCode = errorCode, errorSubCode = errorSubCode, errorMsg = errorMsg)
