/*
 * Holds the string keys that name each kind of button on the result page. They sit in the
 * companion of an annotation kept only in source, so the annotation is gone from compiled classes
 * while the constants stay usable as plain strings.
 */
package com.tencent.assistant.zennorio.endgame.view.button

import kotlin.annotation.AnnotationRetention

/**
 * 结算页按钮类型
 */

@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
annotation class EndgamesButtonType {

    companion object {
        const val BUTTON_START = "start"
        const val BUTTON_VIDEO = "video"
        const val BUTTON_ACTIVITY = "button_activity"
        const val BUTTON_NEXT = "next"
        const val BUTTON_AGAIN = "again"
        const val BUTTON_SAME_GAME = "same_game"
        const val BUTTON_LATTER = "button_latter"
        const val BUTTON_REWARD = "reward"
        const val BUTTON_ASK_EXIT = "ask_exit"
        const val BUTTON_EXIT = "exit"
        const val BUTTON_SHARE = "share"
        const val BUTTON_SHARE_ON_FAIL = "share_on_fail"
        const val BUTTON_FULL_GAME_EXPERIENCE = "full_game_experience"
        const val BUTTON_SHARE_IMAGE = "share_img"
    }
}
