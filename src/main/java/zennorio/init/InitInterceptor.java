/*
 * Interceptor step that waits for the game engine, then moves the allocation chain on once engine
 * init succeeds. intercept reports ENGINE_INIT and registers an engine-ready listener with
 * GameSession. When the engine arrives, an error callback is attached. Its result either reports
 * ENGINE_INIT_OK and proceeds with the same request, or cancels the engine queue, tags the error
 * ENGINE_ERROR, warns the listener and reports that stage. intercept itself returns without
 * proceeding.
 */
package zennorio.init;

import androidx.annotation.NonNull;

import com.tencent.assistant.cloudgame.api.IStageListener;
import com.tencent.assistant.cloudgame.api.bean.GameInitParams;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import com.tencent.assistant.cloudgame.api.errcode.CGError;

import app.zennorio.linker.GameSession;

import zennorio.tracking.StageNotifier;

import db.Interceptor;

import logging.Logger2;

import ta.NoOpEngineReadyCallback;

public class InitInterceptor implements Interceptor {
    private static final String TAG = "b";

    private static void onLandaLiaInit(IStageListener sl, AllocateContext ctx, GameEngine engine, CGError error) {
        if (CGError.isSuccess(error)) {
            StageNotifier.notifyStage(sl, IStageListener.STAGE.ENGINE_INIT_OK, System.currentTimeMillis());
            ctx.proceed(ctx.request());
        } else {
            Logger2.error(TAG, "landaLia sdk init error");

            // On failure the queue is cancelled before the error is passed on, and the chain is
            // not resumed, so later interceptors don't run for this request.
            engine.cancelQueue();

            error.setStage(IStageListener.STAGE.ENGINE_ERROR);
            ctx.listener().onWarning(error);
            StageNotifier.notifyStage(sl, IStageListener.STAGE.ENGINE_ERROR, System.currentTimeMillis());
        }
    }

    @Override
    public void intercept(final AllocateContext ctx) {
        final GameInitParams gameInitParams = ctx.request().getGameInitParams();
        Logger2.info(TAG, "landaLia sdk init error gameInitParams.isAllowToReportPref() = " + gameInitParams.isAllowToReportPref());
        final IStageListener sl = ctx.request().getStageListener();

        StageNotifier.notifyStage(sl, IStageListener.STAGE.ENGINE_INIT, System.currentTimeMillis());

        // The anonymous listener keeps ctx and sl so the engine-ready path can resume this same
        // context later; the superclass's onEngineReady runs first.
        GameSession.getInstance().addListener(new NoOpEngineReadyCallback() {
            @Override
            public void onEngineReady(@NonNull GameEngine engine) {
                super.onEngineReady(engine);
                InitInterceptor.this.onEngineReady(engine, ctx, sl);
            }
        });
    }

    private void onEngineReady(@NonNull GameEngine engine, final AllocateContext ctx, final IStageListener sl) {
        // The init result arrives through the error callback, success included, which
        // onLandaLiaInit tells apart with CGError.isSuccess.
        engine.addErrorCallback(error -> onLandaLiaInit(sl, ctx, engine, error));
    }

    @Override
    public void release() {
    }

}
