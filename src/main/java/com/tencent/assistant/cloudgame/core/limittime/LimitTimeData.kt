/*
 * Mutable holder for limit-time values; every field defaults to zero or an empty list, so it can
 * be built without arguments.
 */
package com.tencent.assistant.cloudgame.core.limittime

data class LimitTimeData(
    var userLeftTimeSeconds: Int = 0,

    // 距离下一个零点的秒数
    var resetLeftTimeSeconds: Long = 0,

    var limitTime: Int = 0,

    var dayCardEndTime: Long = 0,

    var serverTime: Long = 0,

    var localServerTime: Long = 0,

    var hardLeftTime: Int = 0,

    // 可退出的场景
    var exitableScenesList: List<String> = listOf(),
)
