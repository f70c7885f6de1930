/*
 * Initializes the cloud-game engine as one step of an interceptor chain. The intercept method
 * announces the ENGINE_INIT stage, then asks the manager for the engine asynchronously. Once the
 * engine is ready, initInner runs engine init. On success it passes the request to the next
 * interceptor. On failure it cancels the engine queue and reports the error through the chain
 * callback and an ENGINE_ERROR stage.
 */
package com.tencent.assistant.cloudgame.metahub.interceptor;

import com.tencent.assistant.cloudgame.api.CGCallback;
import com.tencent.assistant.cloudgame.api.CGManager;
import com.tencent.assistant.cloudgame.api.IStageListener;
import com.tencent.assistant.cloudgame.api.bean.GameInitParams;
import com.tencent.assistant.cloudgame.api.datasource.CGSimpleDataSourceObserver;
import com.tencent.assistant.cloudgame.api.engine.ICGEngine;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.interceptor.Interceptor;
import com.tencent.assistant.cloudgame.api.utils.StageUtils;
import logging.Logger2;

public class LandaLiaEngineInitInterceptor implements Interceptor {

    private static final String TAG = "LandaLiaEngineInitInterceptor";

    @Override
    public void intercept(Chain chain) {
        GameInitParams gameInitParams = chain.request().getInitParams();

        Logger2.i(TAG, "landaLia sdk init error gameInitParams.isAllowToReportPref() = " + gameInitParams.isAllowToReportPref());

        IStageListener stageListener = chain.request().getStageListener();
        StageUtils.notifyStageChange(stageListener, IStageListener.STAGE.ENGINE_INIT, System.currentTimeMillis());
        // Continuing the chain waits for this callback, so nothing further happens until the
        // manager delivers an engine.
        CGManager.getInstance().getCGEngineAsync(new CGSimpleDataSourceObserver() {
            @Override
            public void onCGEngineReady(ICGEngine engine) {
                super.onCGEngineReady(engine);

                initInner(engine, chain, stageListener);
            }
        });
    }

    private void initInner(final ICGEngine engine, final Chain chain, final IStageListener stageListener) {
        // The chain moves on only from inside this callback, so later interceptors never run
        // before init has reported success.
        engine.init(e -> {
            if (CGError.isOK(e)) {
                StageUtils.notifyStageChange(stageListener, IStageListener.STAGE.ENGINE_INIT_OK, System.currentTimeMillis());
                chain.proceed(chain.request());
            } else {
                Logger2.e(TAG, "landaLia sdk init error");
                engine.cancelQueue();
                // The error is tagged with ENGINE_ERROR before it reaches onFailed, so the
                // callback sees the stage. The stage listener is told only after the callback has
                // run.
                e.attachStage(IStageListener.STAGE.ENGINE_ERROR);
                CGCallback cgCallback = chain.cgCallback();
                cgCallback.onFailed(e);
                StageUtils.notifyStageChange(stageListener, IStageListener.STAGE.ENGINE_ERROR, System.currentTimeMillis());
            }
        });
    }

    /**
     * Nothing is held here, so there is nothing to release.
     */
    @Override
    public void clearSource() {

    }
}
