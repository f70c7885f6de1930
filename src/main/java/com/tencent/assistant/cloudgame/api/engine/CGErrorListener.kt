/*
 * Declares one callback that receives a CGError together with a message string.
 */
package com.tencent.assistant.cloudgame.api.engine

import com.tencent.assistant.cloudgame.api.errcode.CGError

/**
 * 游戏错误监听器
 */
interface CGErrorListener {

    fun onError(error: CGError, message: String)
}
