package com.tencent.assistant.cloudgame.privelin.baseinterface;

import com.tencent.assistant.cloudgame.api.ICGPlatform;
import com.tencent.raft.raftannotation.RService;

import zennorio.engine.GameEngine;

import db.Interceptor;

import java.util.List;
import java.util.Map;

/**
 * 云游戏矩阵模块 - 对外接口
 */
@RService(process = "ALL", scope = "Singleton")
public interface ICGMatrixModuleService {
    /**
     * 创建模块并添加引擎
     */
    GameEngine getOrCreateModule(Map<ICGPlatform, GameEngine> modules);

    /**
     * 获取模块相关拦截器
     */
    List<Interceptor> getInterceptor();
}
