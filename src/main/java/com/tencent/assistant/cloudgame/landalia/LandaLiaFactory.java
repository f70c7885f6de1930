package com.tencent.assistant.cloudgame.landalia;

import common.CommonInterceptor;
import app.platform.PlatformFactory;
import db.Interceptor;
import zennorio.init.InitInterceptor;
import zennorio.init.QueueInterceptor;

import com.tencent.assistant.cloudgame.api.ICGPlatform;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LandaLiaFactory implements PlatformFactory {

    /**
     * Creates the LANDALIA engine only when the map has no non-null entry for it, then returns
     * whatever the map holds. Repeated calls share one instance.
     */
    @Override
    public GameEngine createEngine(Map<ICGPlatform, GameEngine> engineHashMap) {
        if (engineHashMap.get(ICGPlatform.LANDALIA) == null) {
            engineHashMap.put(ICGPlatform.LANDALIA, new LandaLiaGameEngine());
        }
        return engineHashMap.get(ICGPlatform.LANDALIA);
    }

    @Override
    public List<Interceptor> getInterceptor() {
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new InitInterceptor());
        interceptors.add(new CommonInterceptor());
        interceptors.add(new QueueInterceptor());
        return interceptors;
    }
}
