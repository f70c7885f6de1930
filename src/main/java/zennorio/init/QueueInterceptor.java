/*
 * Interceptor step that starts the game's queue on the engine held by GameSession. It turns each
 * queue callback into a call on the context's GameListener, followed by a stage report. A
 * privilege card found in the context extras is copied onto the init params before the queue
 * starts. It doesn't call proceed, so completion reaches the listener through onFinish.
 */
package zennorio.init;

import com.tencent.assistant.cloudgame.api.IStageListener;
import com.tencent.assistant.cloudgame.api.bean.GameInitParams;
import com.tencent.assistant.zennorio.api.bean.PrivilegeCardInfo;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;

import app.zennorio.linker.GameListener;
import app.zennorio.linker.GameSession;

import app.queue.QueueInfo;
import app.queue.QueueService;

import zennorio.tracking.StageNotifier;

import db.Interceptor;

import logging.Logger2;

public class QueueInterceptor implements Interceptor {
    @Override
    public void intercept(AllocateContext ctx) {
        Logger2.info("LandaLiaQueueInterceptor", "start proceed");

        GameListener listener = ctx.listener();
        GameInitParams gameInitParams = ctx.request().getGameInitParams();
        // Only a PrivilegeCardInfo under "privilege_card_info" is applied; a missing key or
        // another type leaves the params unchanged.
        Object value = ctx.extras().get("privilege_card_info");
        if (value instanceof PrivilegeCardInfo) {
            PrivilegeCardInfo privilegeCardInfo = (PrivilegeCardInfo) value;
            gameInitParams.setPrivilegeCardInfo(privilegeCardInfo);
        }
        IStageListener iStageListener = ctx.request().getStageListener();
        StageNotifier.notifyStage(iStageListener, IStageListener.STAGE.QUEUE_START, System.currentTimeMillis());

        GameEngine engine = GameSession.getInstance().getEngine();
        // With no engine, an error of type PARAMS_INVALID_CAN_RETRY and code -2089 is sent as a
        // warning, and the step stops after QUEUE_START with no QUEUE_ERROR stage.
        if (engine == null) {
            listener.onWarning(CGError.create(CGErrorType.PARAMS_INVALID_CAN_RETRY, -2089,
                    "landalia start queue but engine is null"));
            return;
        }
        // Each callback forwards to the listener first, then reports its stage: onError maps to
        // QUEUE_ERROR, onCode to DETECT_RESULT, onQueueInfo to QUEUE_UPDATE and onComplete to
        // QUEUE_OK.
        engine.initGame(gameInitParams, new QueueService.QueueCallback() {
            @Override
            public void onError(CGError error) {
                listener.onWarning(error);
                StageNotifier.notifyStage(iStageListener, IStageListener.STAGE.QUEUE_ERROR, System.currentTimeMillis());
            }

            @Override
            public void onCode(int code) {
                listener.onCode(code);
                StageNotifier.notifyStage(iStageListener, IStageListener.STAGE.DETECT_RESULT, System.currentTimeMillis());
            }

            @Override
            public void onQueueInfo(QueueInfo info, app.zennorio.linker.QueueController oldInfo) {
                // Both the new queue info and the controller argument go to the listener
                // unchanged.
                listener.onStage(info, oldInfo);
                StageNotifier.notifyStage(iStageListener, IStageListener.STAGE.QUEUE_UPDATE, System.currentTimeMillis());
            }

            @Override
            public void onComplete() {
                listener.onFinish();
                StageNotifier.notifyStage(iStageListener, IStageListener.STAGE.QUEUE_OK, System.currentTimeMillis());
            }
        });
    }

    @Override
    public void release() {

    }
}
