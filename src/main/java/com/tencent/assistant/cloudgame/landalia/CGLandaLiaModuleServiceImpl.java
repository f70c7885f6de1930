/*
 * Supplies the LandaLia module's pieces to the platform layer: a fresh list of interceptors and a
 * game engine held in a map the caller owns. getInterceptor builds new interceptor instances on
 * every call, so two returned lists never share objects. getCGEngine creates the engine lazily and
 * then keeps returning whatever the map holds for ICGPlatform.LANDALIA.
 */
package com.tencent.assistant.cloudgame.landalia;

import com.tencent.assistant.cloudgame.api.ICGPlatform;
import com.tencent.assistant.cloudgame.api.engine.ICGEngine;
import com.tencent.assistant.cloudgame.api.interceptor.Interceptor;
import com.tencent.assistant.cloudgame.core.login.LianYunPreFreeLoginInterceptor;
import com.tencent.assistant.cloudgame.landalia.baseinterface.ICGLandaLiaModuleService;
import com.tencent.assistant.cloudgame.metahub.interceptor.LandaLiaEngineInitInterceptor;
import com.tencent.assistant.cloudgame.metahub.interceptor.LandaLiaQueueInterceptor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CGLandaLiaModuleServiceImpl implements ICGLandaLiaModuleService {

    @Override
    public List<Interceptor> getInterceptor() {
        // ArrayList keeps insertion order, so the list always holds engine init first, pre-free
        // login second and queue third.
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new LandaLiaEngineInitInterceptor());
        interceptors.add(new LianYunPreFreeLoginInterceptor());
        interceptors.add(new LandaLiaQueueInterceptor());
        return interceptors;
    }

    /**
     * Creates the LANDALIA engine once and stores it in the caller's map, so later calls reuse it.
     * engineMap must be non-null and mutable.
     */
    @Override
    public ICGEngine getCGEngine(Map<ICGPlatform, ICGEngine> engineMap ) {
        // A key that is present but mapped to null counts as missing, and a new engine replaces
        // it.
        if (engineMap.get(ICGPlatform.LANDALIA) == null) {
            LandaLiaGameEngine iSspGameEngine = new LandaLiaGameEngine();
            engineMap.put(ICGPlatform.LANDALIA, iSspGameEngine);
        }
        return engineMap.get(ICGPlatform.LANDALIA);
    }
}
