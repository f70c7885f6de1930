/*
 * Fetches the training info for a cloud game as one step of an allocation chain, then fills the
 * game's init parameters from the server's answer. intercept starts a trace, records the init
 * params, notifies the enter stage and reads the retry setting. It then sends the request through
 * GameTrainInfoModel with a GetTrainInfoCallback. That callback calls back into the
 * package-private helpers here and into shouldSkip. retryTask, retryCount and retryEnabled are
 * state shared with the callback, which reads and writes them to schedule retries; cancel removes
 * the pending retry.
 */
package zennorio.intercept;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.assistant.cloudgame.api.IStageListener;
import com.tencent.assistant.zennorio.api.bean.CGPrivacyInfo;
import com.tencent.assistant.zennorio.api.bean.CustomTerminalInfo;
import com.tencent.assistant.zennorio.api.bean.Definition;
import com.tencent.assistant.cloudgame.api.bean.GameInitParams;
import com.tencent.assistant.zennorio.api.bean.GameTrainDetailInfo;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.tracer.TraceType;
import com.tencent.assistant.cloudgame.common.utils.MainThreadRunner;

import app.zennorio.linker.ZennoRioConfig;
import app.zennorio.linker.ZennoRioEnv;
import app.zennorio.linker.GameLinker;
import app.zennorio.linker.GameListener;
import app.zennorio.linker.GameRequest;
import app.zennorio.linker.GameSession;
import zennorio.state.StateHolder;
import zennorio.tracking.StageNotifier;
import db.Interceptor;
import trace.TraceManager;
import logging.Logger2;
import login.SkipLoginTypeResolver;

import java.util.HashMap;

/**
 * 获取游戏训练信息
 */

public class GameInfoInterceptor implements Interceptor, GameTrainFilter {

    /**
     * Retry last posted to the main thread by the callback, kept so cancel can remove it.
     */
    Runnable retryTask;
    /**
     * Retries scheduled so far. The callback increments it and multiplies the delay by it. Because
     * retries reuse this interceptor, the count carries across them.
     */
    int retryCount;
    /**
     * When false, onFail reports the failure at once instead of retrying.
     */
    boolean retryEnabled;

    @Override
    public void intercept(AllocateContext allocateContext) {
        Logger2.debug("GameInfoInterceptor", "GameInfoInterceptor intercept");


        // The callback ends this trace only on the success path, after the params are filled.
        TraceManager.getInstance().beginTrace(TraceType.GET_TRAIN_INFO);


        GameRequest request = allocateContext.request();

        GameInitParams gameInitParams = request.getGameInitParams();

        GameSession.getInstance().getEventDispatcher().setInitParams(gameInitParams);


        GameListener gameListener = allocateContext.getListener();
        IStageListener stageListener = allocateContext.request().getStageListener();
        // The callback later notifies GET_TRAIN_INFO_NET_RESULT and then either GET_TRAIN_INFO_OK
        // or an error stage.
        StageNotifier.notifyStage(stageListener, IStageListener.STAGE.ENTER_GET_TRAIN_INFO, System.currentTimeMillis());

        ZennoRioConfig cgConfig = GameSession.getInstance().getConfig();
        // With no config the flag keeps its earlier value, which is false on the first call.
        if (cgConfig != null) {
            retryEnabled = cgConfig.isReportEnabled();
        }

        // A retry re-enters intercept through RetryRunnable, so it repeats the trace start and the
        // stage notice and builds a fresh callback.
        getTrainInfo(gameInitParams, new GetTrainInfoCallback(this, gameListener, stageListener, allocateContext));
    }

    /**
     * 开始请求游戏信息
     */
    public void getTrainInfo(@NonNull GameInitParams gameInitParams, GameTrainCallback callback) {
        // Each call builds a new model, so each retry sends a separate request.
        GameTrainInfoModel gameTrainInfoModel = new GameTrainInfoModel(gameInitParams, callback);
        gameTrainInfoModel.sendRequest();
    }


    @Override
    public void cancel() {

        // Only the last posted retry is removed; a request already sent is not stopped here.
        if (retryTask != null) {
            MainThreadRunner.removeCallbacks(retryTask);
        }

    }

    /**
     * Fills the env's oaid only when it is empty. An empty argument is ignored, and an oaid
     * already set is never overwritten.
     */
    final void updateOaid(String oaid) {
        if (TextUtils.isEmpty(oaid)) {
            return;
        }
        CGPrivacyInfo privacyInfo = ZennoRioEnv.getPrivacyInfo();
        if (TextUtils.isEmpty(privacyInfo.getOaid())) {
            privacyInfo.setOaid(oaid);
        }
    }

    final void updateCustomTerminalInfo(CustomTerminalInfo customTerminalInfo) {
        // Clearing first means a null from the server leaves no terminal info from an earlier
        // session in the env.
        ZennoRioEnv.setCustomTerminalInfo(null);
        if (customTerminalInfo == null) {
            return;
        }
        ZennoRioEnv.setCustomTerminalInfo(customTerminalInfo);
        Logger2.debug("GameInfoInterceptor", "updateCustomTerminalInfo = " + customTerminalInfo);
    }

    /**
     * Shared by onError and onFail. It stops the queue, tags the error with GET_TRAIN_INFO_ERROR,
     * passes it to onWarning and then notifies the same stage.
     */
    final void failTrainInfo(CGError errorMsg, GameListener gameListener, IStageListener stageListener) {
        GameLinker.cancelQueue();
        IStageListener.STAGE stage = IStageListener.STAGE.GET_TRAIN_INFO_ERROR;
        errorMsg.setStage(stage);
        gameListener.onWarning(errorMsg);
        StageNotifier.notifyStage(stageListener, stage, System.currentTimeMillis());
    }

    @NonNull
    private HashMap<String, Object> buildExtraMap(@NonNull GameTrainDetailInfo trainDetailInfo) {
        HashMap<String, Object> extraMap = new HashMap<>();
        if (trainDetailInfo.isFreeLogin()) {
            extraMap.put("extra_is_free_login", true);
            extraMap.put("extra_game_appid", String.valueOf(trainDetailInfo.getOpenappid()));
        }
        extraMap.put("extra_game_type", String.valueOf(trainDetailInfo.getGameType()));
        extraMap.put("provider_logo", trainDetailInfo.getProviderLogo());
        extraMap.put("login_info", trainDetailInfo.getGameTrainExtInfo().getLoginInfo());

        extraMap.put("train_detail_info", trainDetailInfo);

        extraMap.put("extra_firstFrameDelay", trainDetailInfo.getFirstFrameDelay());
        return extraMap;
    }

    /**
     * 游戏是否已经结束
     *
     * @return false表示未超时
     */
    final boolean isGameOver(GameTrainDetailInfo trainDetailInfo) {
        // Compares the end time with System.currentTimeMillis, so it is taken as epoch
        // milliseconds. A now equal to the end time, for example 1000 and 1000, counts as over.
        // The state holder is reset only if it is enabled, and both expired branches return true.
        long endTimeStamp = trainDetailInfo.getEndTime();
        if (System.currentTimeMillis() < endTimeStamp) {
            // 未过时
            return false;
        } else {
            // 过时
            if (!StateHolder.getInstance().getEnabled()) {
                return true;
            } else {
                StateHolder.getInstance().reset();
                return true;
            }
        }
    }

    /**
     * A value of 0 means unset and is rewritten to -1 on the detail itself. Take maxPlayTimePerDay
     * 0 and maxTrainTime 30: the result is 30 and per-day becomes -1. If both are 0, the result is
     * -1 and both fields become -1. If per-day is 60, the result is 60 and nothing changes.
     */
    private int getAndUpdateMaxTrainTime(GameTrainDetailInfo trainDetailInfo) {
        int maxTrainTime;
        if (trainDetailInfo.getMaxPlayTimePerDay() == 0) {
            maxTrainTime = trainDetailInfo.getMaxTrainTime();
            trainDetailInfo.setMaxPlayTimePerDay(-1);
        } else {
            maxTrainTime = trainDetailInfo.getMaxPlayTimePerDay();
        }
        if (trainDetailInfo.getMaxTrainTime() == 0) {
            trainDetailInfo.setMaxTrainTime(-1);
        }

        if (maxTrainTime == 0) {
            maxTrainTime = -1;
        }

        Logger2.info("GameInfoInterceptor", "getAndUpdateMaxTrainTime, maxTrainTime = " + maxTrainTime);

        return maxTrainTime;
    }

    /**
     * Copies the server's answer into the init params. The callback runs it after
     * initGameInitParams, and the two touch different fields. The extra map is built first; the
     * later call to getAndUpdateMaxTrainTime changes the same detail object the map holds.
     */
    final void fillGameInitParams(@NonNull GameInitParams gameInitParams, @NonNull GameTrainDetailInfo trainDetailInfo) {
        gameInitParams.setmExtraObj(buildExtraMap(trainDetailInfo));

        gameInitParams.setAllowToReportPref(trainDetailInfo.isAllowToReportPref());

        gameInitParams.setMidGameJudgeInfo(trainDetailInfo.getMidgameShowText());

        gameInitParams.setGameAppId(trainDetailInfo.getOpenappid());

        gameInitParams.setReservation(trainDetailInfo.isReservation());

        gameInitParams.setGameType(trainDetailInfo.getGameType());

        gameInitParams.setOrientation(trainDetailInfo.getScreenDirection());

        gameInitParams.setMaxPlayTime(getAndUpdateMaxTrainTime(trainDetailInfo));

        gameInitParams.setTips(trainDetailInfo.getTips());

        gameInitParams.setAppid(trainDetailInfo.getAppid());

        gameInitParams.setBookurl(trainDetailInfo.getBookurl());
        gameInitParams.setTurnOnVoice(trainDetailInfo.isTurnOnVoice());

        gameInitParams.setDownloadMode(trainDetailInfo.getDownloadMode());
        gameInitParams.setLoginType(trainDetailInfo.getLoginType());

        gameInitParams.setMidgame(trainDetailInfo.isMidgame());
        gameInitParams.setFirstFrameRenderTimeout(trainDetailInfo.getFirstFrameRenderTimeout());

        gameInitParams.setSupportLoginPlatform(trainDetailInfo.getSupportLoginPlatform());
        gameInitParams.setGamePlatformType(trainDetailInfo.getGamePlatformType());

        gameInitParams.setWxappid(trainDetailInfo.getWxAppid());

        gameInitParams.setDynamicLoadOkhttp(trainDetailInfo.isDynamicLoadOkhttp());
        gameInitParams.setGenericMidGameInfo(trainDetailInfo.getGenericMidGameInfo());
        gameInitParams.setGenericMidGame(trainDetailInfo.isGenericMidGame());

        gameInitParams.setCgYybGameId(trainDetailInfo.getCggameid());

        gameInitParams.setMaxHangUpTime(trainDetailInfo.getMaxHangUpTime());

        gameInitParams.setCgBotDeviceTimeIntervals(trainDetailInfo.getBusyTimeIntervel());

        gameInitParams.setGameAppName(trainDetailInfo.getGamename());

        gameInitParams.setCgYybGameId(trainDetailInfo.getCggameid());

        gameInitParams.setProviderGameID(trainDetailInfo.getProviderGameID());
        gameInitParams.setProviderUserToken(trainDetailInfo.getProviderUserToken());

        gameInitParams.setRoiInfo(trainDetailInfo.getRoiInfo());

        gameInitParams.setExpIds(trainDetailInfo.getExpIDs());
        gameInitParams.setSupportPreload(trainDetailInfo.isSupportPreload());

        gameInitParams.setSkipResolution(trainDetailInfo.isSkipResolution());
        gameInitParams.setSkipTestSpeed(trainDetailInfo.isSkipTestSpeed());
        // The skip-login type is derived by the resolver from the whole detail, not copied from
        // one field.
        gameInitParams.setSkipLoginType(SkipLoginTypeResolver.resolve(trainDetailInfo));
        gameInitParams.setExperienceFreeze(trainDetailInfo.getExperienceFreeze());
        gameInitParams.setLandaLiaTrainInfoMessage(trainDetailInfo.getLandaLiaTrainInfoMessage());

        gameInitParams.setCustomTerminalInfo(trainDetailInfo.getCustomTerminalModel());

        gameInitParams.setShowAnimMidGameResultUI(trainDetailInfo.isShowAnimMidGameResultUI());
    }

    /**
     * Sets the fields that come from the request and the env rather than from the server. The
     * definition always starts at HD.
     */
    final void initGameInitParams(@NonNull GameRequest gameRequest) {
        GameInitParams gameInitParams = gameRequest.getGameInitParams();

        gameInitParams.setCurGameTmast(ZennoRioEnv.getUri());

        gameInitParams.setDefinition(Definition.HD);

        gameInitParams.setTargetClz(gameRequest.getTargetClz());
        gameInitParams.setExtraData(gameRequest.getExtraData());
        gameInitParams.useNewDevice(gameRequest.isUseNewDevice());
        gameInitParams.setDefaultMinBitrate(gameRequest.getDefaultMinBitrate());
        gameInitParams.setDefaultMaxBitrate(gameRequest.getDefaultMaxBitrate());
    }

}
