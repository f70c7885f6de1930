/*
 * Validates an allocation request against the session's queue and reports each outcome as a stage
 * with a millisecond timestamp. An invalid request fails with -5001, which cannot be retried. A
 * request for the same game as the session's first queued request fails with -5015. A request for
 * a different game proceeds as a game change if the callback allows it, and otherwise fails with
 * -5018. The request reaches PARAMS_CHECK_OK only when the session has no requests or its first
 * request is null.
 */
package com.tencent.assistant.cloudgame.core.check;

import com.tencent.assistant.cloudgame.api.IStageListener;
import com.tencent.assistant.zennorio.api.bean.GameInitParamsKt;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;

import db.Interceptor;

import zennorio.tracking.StageNotifier;

import logging.Logger2;

import app.zennorio.linker.GameRequest;
import app.zennorio.linker.GameSession;

public class ParamsCheckInterceptor implements Interceptor {

    @Override
    public void intercept(AllocateContext context) {
        Logger2.i("CGSdk.ParamsCheckInterceptor", "intercept");

        IStageListener stageListener = context.request().getStageListener();
        // The entry stage is reported before any check, so every outcome, including a failure,
        // follows this report.
        StageNotifier.report(stageListener, IStageListener.STAGE.ENTER_PARAMS_CHECK, System.currentTimeMillis());

        GameRequest gameRequest = context.request();

        if (!gameRequest.isParamsValid()) {
            Logger2.i("CGSdk.ParamsCheckInterceptor", "request params is invalid");
            CGError cgError = CGError.create(CGErrorType.PARAMS_INVALID_CAN_NOT_RETRY,
                    -5001, "params is invalid");
            // The stage is set on the error and also reported to the listener, so both paths see
            // PARAMS_INVALIDATE.
            cgError.setStage(IStageListener.STAGE.PARAMS_INVALIDATE);
            context.getCallback().onFail(cgError);
            StageNotifier.report(stageListener, IStageListener.STAGE.PARAMS_INVALIDATE, System.currentTimeMillis());
            return;
        }

        // isPlayingTheSameGame compares the queued first request with the new one. Asking again
        // for a game already in the queue gives a retryable error.
        if (GameSession.getInstance().hasRequests() && GameSession.getInstance().getFirstRequest() != null &&
                GameInitParamsKt.isPlayingTheSameGame(GameSession.getInstance().getFirstRequest(), gameRequest)) {
            Logger2.i("CGSdk.ParamsCheckInterceptor", "game is queue ");
            CGError cgError = CGError.create(CGErrorType.PARAMS_INVALID_CAN_RETRY,
                    -5015, "game is queue");
            cgError.setStage(IStageListener.STAGE.GAME_IN_QUEUE);
            context.getCallback().onFail(cgError);
            StageNotifier.report(stageListener, IStageListener.STAGE.GAME_IN_QUEUE, System.currentTimeMillis());
            return;
        }

        // This condition matches the one above except for the negation. Reaching this branch with
        // a queued request therefore always means a different game.
        if (GameSession.getInstance().hasRequests() && GameSession.getInstance().getFirstRequest() != null &&
                !GameInitParamsKt.isPlayingTheSameGame(GameSession.getInstance().getFirstRequest(), gameRequest)) {
            Logger2.i("CGSdk.ParamsCheckInterceptor", "not same game but in queue  ");
            if (context.getCallback().allowChangeGame()) {
                // CHANGE_GAME is reported after proceed returns, so it comes after anything later
                // interceptors report synchronously.
                context.proceed(context.request());
                StageNotifier.report(stageListener, IStageListener.STAGE.CHANGE_GAME, System.currentTimeMillis());
            } else {
                // This failure sets no stage on the error and reports none to the listener.
                context.getCallback().onFail(CGError.create(CGErrorType.PARAMS_INVALID_CAN_RETRY,
                        -5018, "params is invalid"));
            }
            return;
        }
        StageNotifier.report(stageListener, IStageListener.STAGE.PARAMS_CHECK_OK, System.currentTimeMillis());
        context.proceed(context.request());
    }
}
