package com.tencent.assistant.zennorio.profiler.base

/**
 * 性能数据接口
 */
interface ProfileInfo
