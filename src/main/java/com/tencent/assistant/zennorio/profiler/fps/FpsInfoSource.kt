/*
 * Counts frames reported by the frame callback registry and hands out one snapshot per sampling
 * window. The listener is registered at construction and updates the three fields on each frame.
 * snapshot reads and resets them, and both hold the instance lock, so each call covers exactly the
 * frames since the previous call.
 */
package com.tencent.assistant.zennorio.profiler.fps

import com.tencent.assistant.zennorio.profiler.base.nanosToSeconds

internal class FpsInfoSource(choreographer: FrameCallbackRegistry) {

private var frameCount: Int = 0
private var startFrameTime: Long = 0
private var lastFrameTime: Long = 0

private val frameListener: (Long) -> Unit = { nanos ->
    synchronized(this) {
        frameCount++
        if (startFrameTime == 0L) {
            startFrameTime = nanos
        }
        lastFrameTime = nanos
    }
    Unit
}

init {
    choreographer.setListener(frameListener)
}

fun snapshot(): FpsInfoDto = synchronized(this) {
    if (frameCount == 0) {
        FpsInfoDto.INVALID
    } else {
        FpsInfoDto(
            currentFrameCount = frameCount,
            startFrameTimeInSeconds = startFrameTime.nanosToSeconds(),
            currentFrameTimeInSeconds = lastFrameTime.nanosToSeconds()
        ).also {
            // Resetting here starts the next window, so a frame is never counted in two snapshots.
            startFrameTime = 0
            lastFrameTime = 0
            frameCount = 0
        }
    }
}


}
