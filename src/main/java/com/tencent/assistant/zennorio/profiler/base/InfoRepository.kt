/*
 * Abstracts a source that suspends until it produces one metric snapshot.
 */
package com.tencent.assistant.zennorio.profiler.base

/**
 * 指标仓库抽象
 */
interface InfoRepository<out I : ProfileInfo> {
    suspend fun fetchInfo(): I
}
