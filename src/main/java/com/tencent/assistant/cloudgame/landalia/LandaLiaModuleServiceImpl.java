/*
 * Plugs the LandaLia engine into the engine map. createModule registers a LandaLiaGameEngine in the
 * map the caller supplies. getInterceptor returns new LandaLiaInterceptor, TraceInterceptor and
 * LandaLiaReportInterceptor instances in that fixed order on every call.
 */
package com.tencent.assistant.cloudgame.landalia;

import com.tencent.assistant.cloudgame.api.ICGPlatform;
import com.tencent.assistant.cloudgame.landalia.baseinterface.ICGLandaLiaModuleService;
import com.tencent.raft.raftannotation.RServiceImpl;

import zennorio.engine.GameEngine;

import db.Interceptor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import metahubinterceptor.LandaLiaInterceptor;
import metahubinterceptor.LandaLiaReportInterceptor;

import trace.TraceInterceptor;

/**
 * Meta 引擎初始化入口
 */
@RServiceImpl(bindInterface = ICGLandaLiaModuleService.class)
public class LandaLiaModuleServiceImpl implements ICGLandaLiaModuleService {

    @Override
    public GameEngine createModule(Map<ICGPlatform, GameEngine> engines) {
        // Changes the caller's map. An engine is created only when LANDALIA is absent or mapped to
        // null, so repeated calls return the same instance.
        if (engines.get(ICGPlatform.LANDALIA) == null) {
            engines.put(ICGPlatform.LANDALIA, new LandaLiaGameEngine());
        }
        return engines.get(ICGPlatform.LANDALIA);
    }

    @Override
    public List<Interceptor> getInterceptor() {
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new LandaLiaInterceptor());
        interceptors.add(new TraceInterceptor());
        interceptors.add(new LandaLiaReportInterceptor());
        return interceptors;
    }
}
