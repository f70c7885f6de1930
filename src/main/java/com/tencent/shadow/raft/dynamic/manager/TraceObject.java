package com.tencent.shadow.raft.dynamic.manager;

/**
 * 跟踪一次流程中各个阶段的耗时和成功情况，用于上报分析
 * - 不依赖任何实现。
 * - 由外部定义
 */
public interface TraceObject {

}
