/*
 * Lists the ways the app can be entered, each with an integer code.
 */
package com.tencent.ehe.service.router

enum class LaunchType(val type: Int) {
    NORMAL(0),
    SCHEME(1),
    WIDGET(2),
    PUSH(3),
    ClickEnterGameFromBgQueue(4),
    EnterGameInBgQueueOverTime(5),
    ChangeGame(6)
}
