/*
 * Converts a frame-count snapshot into a rounded frames-per-second value, returning INVALID for an
 * INVALID snapshot or one with no frames or no elapsed time.
 */
package com.tencent.assistant.zennorio.profiler.fps

import kotlin.math.roundToInt

internal class FpsInfoMapper {

fun map(dto: FpsInfoDto): FpsInfo {
    if (dto == FpsInfoDto.INVALID) {
        return FpsInfo.INVALID
    }

    // A zero or negative span would divide by zero or yield a negative rate.
    if (dto.currentFrameCount < 1 || dto.currentFrameTimeInSeconds <= dto.startFrameTimeInSeconds) {
        return FpsInfo.INVALID
    }

    // Example: 61 frames over 1.0 s span 60 intervals, which gives 60.0 and rounds to 60.
    return FpsInfo(
        fps = (
            (dto.currentFrameCount - 1) / (dto.currentFrameTimeInSeconds - dto.startFrameTimeInSeconds)
        ).roundToInt()
    )
}


}
