/*
 * Lists the three outcomes the day-card interceptor branches on after checking pop-up info.
 */
package com.tencent.assistant.cloudgame.api.daycard

enum class ShowStartUpResult {
    NOT_SHOWING, SHOWING, DO_TASK
}
