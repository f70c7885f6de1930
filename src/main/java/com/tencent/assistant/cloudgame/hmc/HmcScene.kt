/*
 * Named scene states, each carrying the string id that identifies it.
 */
package com.tencent.assistant.cloudgame.hmc

enum class HmcScene(val sceneId: String) {
    WAIT_STREAMING_CONFIRM("waitStreamingConfirm"),
    WAIT_STREAMING_TIMEOUT("waitStreamingTimeout"),
    PLAY("play")
}
