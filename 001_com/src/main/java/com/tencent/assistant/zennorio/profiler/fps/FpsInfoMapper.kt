package com.tencent.assistant.zennorio.profiler.fps

import kotlin.math.roundToInt

internal class FpsInfoMapper {

fun map(dto: FpsInfoDto): FpsInfo {
    if (dto == FpsInfoDto.INVALID) {
        return FpsInfo.INVALID
    }

    if (dto.currentFrameCount < 1 || dto.currentFrameTimeInSeconds < dto.startFrameTimeInSeconds) {
        return FpsInfo.INVALID
    }

    // Example: 61 frames over 1.0 s gives 61.0, which rounds to 61, minus 1 yields 60.
    return FpsInfo(
        fps = (
            dto.currentFrameCount / (dto.currentFrameTimeInSeconds - dto.startFrameTimeInSeconds)
        ).roundToInt() - 1
    )
}


}
