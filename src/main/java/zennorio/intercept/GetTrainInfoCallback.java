/*
 * Handles the result of one training-info request for GameInfoInterceptor. onSuccess checks the
 * answer, rejects an expired game, fills the init params, stores the answer in the session and the
 * chain extras, then asks shouldSkip before proceeding. onError fails at once. onFail retries with
 * a growing delay when retries are on, reaching the interceptor's shared retry fields through the
 * held reference.
 */
package zennorio.intercept;

import com.tencent.assistant.cloudgame.api.IStageListener;
import com.tencent.assistant.cloudgame.api.bean.GameInitParams;
import com.tencent.assistant.cloudgame.api.bean.GameLoginInfo;
import com.tencent.assistant.zennorio.api.bean.GameTrainDetailInfo;
import com.tencent.assistant.zennorio.api.bean.GameTrainExtInfo;
import com.tencent.assistant.zennorio.api.bean.GuideDownloadInfo;
import com.tencent.assistant.zennorio.api.bean.PIPInfo;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.common.utils.MainThreadRunner;

import app.zennorio.linker.GameLinker;
import app.zennorio.linker.GameListener;
import app.zennorio.linker.GameRequest;
import app.zennorio.linker.GameSession;
import zennorio.tracking.StageNotifier;
import db.Interceptor;
import trace.TraceManager;
import logging.Logger2;

class GetTrainInfoCallback implements GameTrainCallback {
    final GameInfoInterceptor interceptor;
    final GameListener gameListener;
    final IStageListener stageListener;
    final Interceptor.AllocateContext allocateContext;

    GetTrainInfoCallback(GameInfoInterceptor interceptor,
                         GameListener gameListener,
                         IStageListener stageListener,
                         Interceptor.AllocateContext allocateContext) {
        this.interceptor = interceptor;
        this.gameListener = gameListener;
        this.stageListener = stageListener;
        this.allocateContext = allocateContext;
    }

    /** Cancels the queue and reports a non-retryable -5002 error tagged with the EMPTY stage. */
    private void onTrainInfoEmpty(String message) {
        GameLinker.cancelQueue();
        CGError errorMsg = CGError.create(CGErrorType.PARAMS_INVALID_CAN_NOT_RETRY, -5002, message);

        IStageListener.STAGE stageEmpty = IStageListener.STAGE.GET_TRAIN_INFO_EMPTY;
        errorMsg.setStage(stageEmpty);

        gameListener.onWarning(errorMsg);

        StageNotifier.notifyStage(stageListener, stageEmpty, System.currentTimeMillis());
    }

    @Override
    public void onSuccess(GameTrainDetailInfo trainDetailInfo) {
        // A null result is reported like missing login info: a non-retryable error, -5002.
        if (trainDetailInfo == null) {
            Logger2.error("GameInfoInterceptor", "onGetGameTrainInfoModelCallback trainDetailInfo is null");
            onTrainInfoEmpty("train info is null");
            return;
        }
        GameTrainExtInfo gameTrainExtInfo = trainDetailInfo.getGameTrainExtInfo();
        GameLoginInfo loginInfo = gameTrainExtInfo.getLoginInfo();
        GuideDownloadInfo guideDownloadInfo = gameTrainExtInfo.getGuideDownloadInfo();
        PIPInfo pipInfo = gameTrainExtInfo.getPipInfo();
        Logger2.error("GameInfoInterceptor", "onGetGameTrainInfoModelCallback");

        // Sent before the login-info check, so a response without login info emits NET_RESULT and
        // then the EMPTY stage.
        StageNotifier.notifyStage(stageListener, IStageListener.STAGE.GET_TRAIN_INFO_NET_RESULT, System.currentTimeMillis());

        if (loginInfo == null) {
            Logger2.error("GameInfoInterceptor", "trainDetailInfo or loginInfo is null");
            onTrainInfoEmpty("train info of login info is null");
            return;
        }

        // An expired game is reported as -5003 with the server's close tips as its message.
        boolean isGameOverTime = interceptor.isGameOver(trainDetailInfo);
        if (isGameOverTime) {
            Logger2.error("GameInfoInterceptor", "game over time, return");
            GameLinker.cancelQueue();
            CGError errorMsg = CGError.create(CGErrorType.CUSTOM, -5003, trainDetailInfo.getCloseTips());

            IStageListener.STAGE gameOver = IStageListener.STAGE.GET_TRAIN_INFO_GAME_OVER;
            errorMsg.setStage(gameOver);

            gameListener.onWarning(errorMsg);
            StageNotifier.notifyStage(stageListener, gameOver, System.currentTimeMillis());

            return;
        }

        Logger2.info("GameInfoInterceptor", "before initGameInitParams");

        GameRequest gameRequest = allocateContext.request();
        GameInitParams gameInitParams = gameRequest.getGameInitParams();
        // The detail is attached before the two fill steps. initGameInitParams and
        // fillGameInitParams set separate fields, so their order does not change the result.
        gameInitParams.setTrainInfo(trainDetailInfo);
        interceptor.initGameInitParams(gameRequest);

        interceptor.fillGameInitParams(gameInitParams, trainDetailInfo);

        Logger2.info("GameInfoInterceptor", "after initGameInitParams");

        // Ends the trace started in intercept; no other path in this class reaches endTrace.
        TraceManager.getInstance().endTrace();

        GameSession.getInstance().addRequest(allocateContext.request());

        GameSession.getInstance().setTrainDetail(trainDetailInfo);
        GameSession.getInstance().setLoginInfo(loginInfo);
        GameSession.getInstance().setGuideDownloadInfo(guideDownloadInfo);
        GameSession.getInstance().setPipInfo(pipInfo);
        GameSession.getInstance().setDefinitionInfo(trainDetailInfo.getDefinitionInfo());
        GameSession.getInstance().setBitrateInfo(trainDetailInfo.getBitrateInfo());

        StageNotifier.notifyStage(stageListener, IStageListener.STAGE.GET_TRAIN_INFO_OK, System.currentTimeMillis());
        interceptor.updateOaid(trainDetailInfo.getIdInfo().getOaid());
        interceptor.updateCustomTerminalInfo(trainDetailInfo.getCustomTerminalModel());

        // These extras must be written before shouldSkip, because the forced-login override reads
        // login_info from them.
        allocateContext.getExtras().put("train_detail_info", trainDetailInfo);
        allocateContext.getExtras().put("login_info", loginInfo);

        // When true the chain stops here; allocateContext.proceed is not called.
        if (interceptor.shouldSkip(allocateContext, trainDetailInfo)) {
            Logger2.error("GameInfoInterceptor", "intercept by gameInfoWithForceLoginInterceptor");
            return;
        }

        allocateContext.proceed(allocateContext.request());
    }

    @Override
    public void onError(CGError errorMsg) {
        Logger2.error("GameInfoInterceptor", errorMsg.toString());

        interceptor.failTrainInfo(errorMsg, gameListener, stageListener);
    }

    @Override
    public void onFail(CGError errorMsg) {
        // With retries on and retryCount at or below 5, up to six retries run. The count is
        // incremented before the delay is computed, so the delays are 10 s, 20 s and so on up to
        // 60 s. A seventh failure, with the count at 6, goes to failTrainInfo. Each retry notice
        // is sent through onError with code -2097, not through onWarning.
        if (!interceptor.retryEnabled) {
            interceptor.failTrainInfo(errorMsg, gameListener, stageListener);
            return;
        }
        if (interceptor.retryCount <= 5) {
            interceptor.retryCount++;
            String warningMsg = "网络出了点小问题，正在努力重试中~";
            CGError retryMsg = CGError.create(CGErrorType.CUSTOM_ORIGINAL, -2097, warningMsg);
            gameListener.onError(retryMsg);
            interceptor.retryTask = new RetryRunnable(this);
            MainThreadRunner.postDelayed(interceptor.retryTask, (interceptor.retryCount * 10000L));
            return;
        }
        interceptor.failTrainInfo(errorMsg, gameListener, stageListener);
    }
}
