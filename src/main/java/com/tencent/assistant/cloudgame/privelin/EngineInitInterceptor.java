/*
 * Initializes the cloud-game engine as one step of the interceptor chain. intercept reports
 * ENGINE_INIT, waits for the engine from the global manager, and then calls the engine's init. On
 * success it reports ENGINE_INIT_OK and passes the same request down the chain. On failure it
 * cancels the engine queue, tags the error with ENGINE_ERROR, fails the chain's callback and
 * reports that stage. The chain continues only from inside the init callback, so later
 * interceptors run after the engine is initialized.
 */
package com.tencent.assistant.cloudgame.privelin;

import com.tencent.assistant.cloudgame.api.CGManager;
import com.tencent.assistant.cloudgame.api.IStageListener;
import com.tencent.assistant.cloudgame.api.datasource.CGSimpleDataSourceObserver;
import com.tencent.assistant.cloudgame.api.engine.ICGEngine;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.interceptor.Interceptor;
import com.tencent.assistant.cloudgame.api.utils.StageUtils;
import logging.Logger2;

public class EngineInitInterceptor implements Interceptor {
    private static final String TAG = "CGSdk.EngineInitInterceptor";

    @Override
    public void intercept(Chain chain) {
        // This is logged at error level on every call, before the engine is even fetched.
        Logger2.e(TAG, "vallanix sdk init error gameInitParams.isAllowToReportPref() = " + chain.request().getInitParams().isAllowToReportPref());
        // The listener is captured here so that the asynchronous callbacks below can still report
        // stages to it.
        IStageListener stageListener = chain.request().getStageListener();
        StageUtils.notifyStageChange(stageListener, IStageListener.STAGE.ENGINE_INIT, System.currentTimeMillis());
        CGManager.getInstance().getCGEngineAsync(new CGSimpleDataSourceObserver() {
            @Override
            public void onCGEngineReady(ICGEngine engine) {
                super.onCGEngineReady(engine);
                initInner(engine, chain, stageListener);
            }
        });
    }

    private void initInner(ICGEngine engine, Chain chain, IStageListener stageListener) {

        engine.init(err -> {
            if (CGError.isOK(err)) { // 成功
                StageUtils.notifyStageChange(stageListener, IStageListener.STAGE.ENGINE_INIT_OK, System.currentTimeMillis());
                chain.proceed(chain.request());
            } else {
                Logger2.e(TAG, "vallanix sdk init error");
                engine.cancelQueue();
                // The stage is attached before onFailed, so the callback gets an error already
                // tagged with ENGINE_ERROR.
                err.attachStage(IStageListener.STAGE.ENGINE_ERROR);
                chain.cgCallback().onFailed(err);
                StageUtils.notifyStageChange(stageListener,
                        IStageListener.STAGE.ENGINE_ERROR,
                        System.currentTimeMillis());
            }
        });
    }

    /**
     * Nothing to release, because this interceptor keeps no per-run state.
     */
    @Override
    public void clearSource() {

    }

}
