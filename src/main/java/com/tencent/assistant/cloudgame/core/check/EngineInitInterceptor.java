/*
 * Interceptor step that builds the game engine for the chosen platform, stores it in GameSession,
 * and passes the request down the chain. Any throwable raised in that process ends the chain with
 * a retryable error -1052.
 */
package com.tencent.assistant.cloudgame.core.check;

import android.util.Log;

import com.tencent.assistant.cloudgame.api.ICGPlatform;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;

import db.Interceptor;

import logging.Logger2;

import app.zennorio.linker.GameSession;

public class EngineInitInterceptor implements Interceptor {
    private static final String TAG = "f";

    @Override
    public void intercept(AllocateContext context) {
        ICGPlatform platform = context.request().getInitParams().getPlatform();
        // An "engine_provider" extra overrides the platform from the init params only when it is
        // an ICGPlatform. Null or any other type is ignored.
        Object tmpPlatform = context.getExtras().get("engine_provider");
        if (tmpPlatform instanceof ICGPlatform) {
            platform = (ICGPlatform) tmpPlatform;
        }
        // proceed is inside the try block, so a throwable thrown synchronously by later
        // interceptors is also caught and reported as "update engine fail".
        try {
            GameEngine engine = GameSession.getInstance().getConfig().getEngineBuilder(platform).build();
            GameSession.getInstance().setEngine(engine);
            context.proceed(context.request());
        } catch (Throwable t) {
            Logger2.e(TAG, "init engine fail " + Log.getStackTraceString(t));
            context.getCallback().onFail(CGError.create(CGErrorType.PARAMS_INVALID_CAN_RETRY,
                    -1052, "update engine fail"));
        }
    }
}
