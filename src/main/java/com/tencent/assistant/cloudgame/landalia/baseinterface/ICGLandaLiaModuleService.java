/*
 * Declares a service contract, registered as a single instance for all processes, that yields one
 * GameEngine from engines keyed by platform and supplies an interceptor list.
 */
package com.tencent.assistant.cloudgame.landalia.baseinterface;

import com.tencent.assistant.cloudgame.api.ICGPlatform;
import com.tencent.raft.raftannotation.RService;

import zennorio.engine.GameEngine;

import db.Interceptor;

import java.util.List;
import java.util.Map;

/**
 * Declared as one shared instance, available in every process.
 */
@RService(process = "ALL", scope = "Singleton")
public interface ICGLandaLiaModuleService {
    /**
     * Receives a map from each ICGPlatform to its GameEngine and returns one GameEngine.
     */
    GameEngine createModule(Map<ICGPlatform, GameEngine> platform);

    /**
     * Supplies the Interceptor instances as a List.
     */
    List<Interceptor> getInterceptor();
}
