/*
 * Builds the interceptor chain for starting a cloud game and supplies the VALLANIX engine from a
 * map owned by the caller. getInterceptor returns a new list on each call, in a fixed order:
 * engine initialization first, then the anti-addiction interceptor from the global config, then
 * the queue interceptor. The queue interceptor looks up the engine from the global manager, and
 * the init interceptor passes the request on only after that engine's init succeeds.
 */
package com.tencent.assistant.cloudgame.privelin;

import com.tencent.assistant.cloudgame.api.CGConfig;
import com.tencent.assistant.cloudgame.api.CGManager;
import com.tencent.assistant.cloudgame.api.ICGPlatform;
import com.tencent.assistant.cloudgame.api.antiaddiction.IAntiAddictionInterceptor;
import com.tencent.assistant.cloudgame.api.engine.ICGEngine;
import com.tencent.assistant.cloudgame.api.interceptor.Interceptor;
import com.tencent.assistant.cloudgame.privelin.baseinterface.ICGMatrixModuleService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CGMatrixModuleServiceImpl implements ICGMatrixModuleService {

    @Override
    public List<Interceptor> getInterceptor() {
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new EngineInitInterceptor());
        configAntiAddictionInterceptorSafely(interceptors);
        interceptors.add(new MatrixQueueInterceptor());
        return interceptors;
    }

    /**
     * Adds nothing when either the global config or its anti-addiction interceptor is null, so the
     * list then holds two entries instead of three.
     */
    private void configAntiAddictionInterceptorSafely(List<Interceptor> interceptors) {
        CGConfig cgConfig = CGManager.getInstance().getCgConfig();
        if (cgConfig == null) {
            return;
        }
        IAntiAddictionInterceptor antiAddictionInterceptor = cgConfig.getAntiAddictionInterceptor();
        if (antiAddictionInterceptor == null) {
            return;
        }
        interceptors.add(antiAddictionInterceptor);
    }

    /**
     * Creates the VALLANIX engine on first use and stores it in the caller's map, so later calls
     * with the same map return that same instance.
     */
    @Override
    public ICGEngine getCGEngine(Map<ICGPlatform, ICGEngine> cgEngineMap) {
        // A key mapped to null counts as missing and gets a new engine, the same as an absent key.
        if (cgEngineMap.get(ICGPlatform.VALLANIX) == null){
            VallanixGameEngine vallanixGameEngine = new VallanixGameEngine();
            cgEngineMap.put(ICGPlatform.VALLANIX, vallanixGameEngine);
        }
        return cgEngineMap.get(ICGPlatform.VALLANIX);
    }
}
