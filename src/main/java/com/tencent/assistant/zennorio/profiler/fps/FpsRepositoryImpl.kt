/*
 * Produces each FpsInfo by mapping a counter snapshot, so every fetch also resets the frame
 * counter.
 */
package com.tencent.assistant.zennorio.profiler.fps

internal class FpsRepositoryImpl(

    private val fpsSource: FpsInfoSource = FpsInfoSource(FrameCallbackRegistry),
    private val fpsInfoMapper: FpsInfoMapper = FpsInfoMapper(),

    ) : FpsInfoRepository {
    override suspend fun fetchInfo(): FpsInfo = fpsInfoMapper.map(dto = fpsSource.snapshot())
}
