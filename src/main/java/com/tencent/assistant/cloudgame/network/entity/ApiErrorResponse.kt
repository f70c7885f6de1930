package com.tencent.assistant.cloudgame.network.entity

/**
 * 表示网络请求失败响应
 */
data class ApiErrorResponse<T>(
    val throwable: Throwable
) : ApiResponse<T>(error = throwable)
