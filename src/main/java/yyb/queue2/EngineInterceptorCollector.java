package yyb.queue2;

import com.tencent.assistant.cloudgame.api.ICGPlatform;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;

import java.util.ArrayList;
import java.util.List;

import app.platform.PlatformFactory;
import app.zennorio.linker.GameSession;
import app.zennorio.linker.ZennoRioConfig;
import db.Interceptor;
import db.InterceptorChain;
import logging.Logger2;

/**
 * The last common step: it takes the queue steps of the platform that runs the game (the
 * "engine_provider" extra, else the request's platform), adds them to the call's step list (so
 * that a cancel reaches them too), and runs them. Without a session or steps for the platform it
 * fails with the retryable -1052, as the engine step does when the engine can't be built.
 */
public class EngineInterceptorCollector implements Interceptor {

    private final List<Interceptor> interceptors;

    public EngineInterceptorCollector(List<Interceptor> interceptors) {
        this.interceptors = interceptors;
    }

    @Override
    public void intercept(AllocateContext context) {
        ICGPlatform platform = context.request().getInitParams().getPlatform();
        Object provider = context.getExtras().get("engine_provider");
        if (provider instanceof ICGPlatform) {
            platform = (ICGPlatform) provider;
        }
        ZennoRioConfig config = GameSession.getInstance().getConfig();
        PlatformFactory factory = config == null ? null : config.getPlatformSession(platform);
        List<Interceptor> engineSteps = factory == null ? null : factory.getInterceptor();
        if (engineSteps == null || engineSteps.isEmpty()) {
            Logger2.warn("EngineInterceptorCollector", "no engine steps for " + platform);
            context.getCallback().onFail(CGError.create(CGErrorType.PARAMS_INVALID_CAN_RETRY,
                    -1052, "no engine steps"));
            return;
        }
        engineSteps = new ArrayList<>(engineSteps);
        interceptors.addAll(engineSteps);
        new InterceptorChain(engineSteps, 0, context.request(), context.getCallback(), context.getExtras())
                .start(context.request());
    }
}
