/*
 * Carries one sampling window as a frame count plus first and last frame times in seconds.
 */
package com.tencent.assistant.zennorio.profiler.fps

data class FpsInfoDto(

val currentFrameCount: Int,
val startFrameTimeInSeconds: Double,
val currentFrameTimeInSeconds: Double

) {


companion object {
    /**
     * All fields are -1 when no frame arrived in the window.
     */
    val INVALID = FpsInfoDto(
        currentFrameCount = -1,
        startFrameTimeInSeconds = -1.toDouble(),
        currentFrameTimeInSeconds = -1.toDouble()
    )
}


}
