package com.tencent.assistant.cloudgame.network.entity

/**
 * 表示网络请求成功响应
 */
data class ApiSuccessResponse<T>(
    val response: T
) : ApiResponse<T>(data = response)
