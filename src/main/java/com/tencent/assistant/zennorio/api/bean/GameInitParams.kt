package com.tencent.assistant.zennorio.api.bean

import com.tencent.assistant.cloudgame.api.bean.GameInitParams

import app.zennorio.linker.GameRequest as CloudGameRequest

/**
 * Only the new params' launchType is compared with this, so a do_task launch is never treated as
 * the same game.
 */
const val LAUNCHER_TYPE_DO_TASK = "do_task" // 做任务时使用

/**
 * 用户当前正在试玩的云游戏初始化参数 和 现在要进入的云游戏信息相比较，
 * 判断是否属于同一个云游戏生命周期内的操作
 *
 * @param oldParams 缓存的某个游戏的GameInitParams
 * @param newParams 用户点击调起游戏的GameInitParams
 */
fun isPlayingTheSameGame(oldParams: GameInitParams, newParams: GameInitParams): Boolean {
    // 入口一致
    // 包名一致
    // 平台一致
    // launcherType 不是 do_task (做任务时 使用do_task拉起游戏)
    return oldParams.entranceId == newParams.entranceId &&
            oldParams.packageName == newParams.packageName &&
            oldParams.platform == newParams.platform &&
            newParams.launchType != LAUNCHER_TYPE_DO_TASK
}

/**
 * 用户当前正在试玩的云游戏初始化参数 和 现在要进入的云游戏信息相比较，
 * 判断是否属于同一个云游戏生命周期内的操作
 *
 * @param previewCGRequest 缓存的某个游戏的CGRequest
 * @param curCGRequest 用户点击调起游戏的CGRequest
 */
fun isPlayingTheSameGame(previewCGRequest: CloudGameRequest, curCGRequest: CloudGameRequest): Boolean {
    val previewParams = previewCGRequest.getInitParams()
    val curParams = curCGRequest.getInitParams()
    // Decided from the init params alone; other request fields are ignored.
    return isPlayingTheSameGame(previewParams, curParams)
}
