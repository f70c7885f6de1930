/*
 * Narrows the generic info repository to FpsInfo readings for the FPS components.
 */
package com.tencent.assistant.zennorio.profiler.fps

import com.tencent.assistant.zennorio.profiler.base.InfoRepository

internal interface FpsInfoRepository : InfoRepository<FpsInfo>
