/*
 * Receives each snapshot; contravariant, so a broader listener accepts narrower info types.
 */
package com.tencent.assistant.zennorio.profiler.base

/**
 * 性能业务回调接口
 */
interface ProfileListener<in I : ProfileInfo> {
    fun onInfo(info: I)
}
