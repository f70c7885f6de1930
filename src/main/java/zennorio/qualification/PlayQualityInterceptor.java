/*
 * A step in the allocation chain that gates the request on remaining challenge chances. It reads
 * the train detail info from the context extras, sets up the shared PlayQualificationManager and
 * asks it to check, then either proceeds with the request or cancels the queue and reports an
 * error, notifying stages before and after the check.
 */
package zennorio.qualification;

import com.tencent.assistant.cloudgame.api.IStageListener;
import com.tencent.assistant.zennorio.api.bean.GameTrainDetailInfo;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;

import zennorio.tracking.StageNotifier;

import app.zennorio.linker.GameLinker;
import app.zennorio.linker.GameRequest;

import db.Interceptor;
import db.Interceptor.AllocateContext;

import logging.Logger2;

public class PlayQualityInterceptor implements Interceptor {

    private final static String TAG = "CGSdk.PlayQualityInterceptor";

    /**
     * 是否需要检查挑战次数
     */
    private boolean isEligible(GameTrainDetailInfo trainDetailInfo, GameRequest request) {
        Logger2.info(TAG, "checkQuality:" + request.isFinishOnExit());
        // A check is needed only for a midgame train whose request finishes on exit; otherwise the
        // manager answers true and the chain proceeds.
        return trainDetailInfo.isMidgame() && request.isFinishOnExit();
    }


    @Override
    public void intercept(AllocateContext context) {
        Logger2.debug(TAG, "PlayQualityInterceptor start");
        // Without this info the queue is cancelled and the retryable params error -5002 is
        // reported, so the chain stops here.
        GameTrainDetailInfo detailInfo = (GameTrainDetailInfo) context.getExtras().get("train_detail_info");
        if (null == detailInfo) {
            GameLinker.cancelQueue();
            context.getCallback().onError(CGError.create(CGErrorType.PARAMS_INVALID_CAN_RETRY, -5002, "train info is null"));
            return;
        }

        GameRequest gameRequest = context.request();


        IStageListener iStageListener = context.request().getStageListener();
        StageNotifier.notifyStage(iStageListener, IStageListener.STAGE.START_CHECK_QUALITY, System.currentTimeMillis());
        // The manager is a shared singleton, so this init replaces any listener set by an earlier
        // intercept; the request's package name is the string it parses as chance-params JSON.
        PlayQualificationManager.getInstance().init(isEligible(detailInfo, gameRequest), gameRequest.getPackageName(),
                new PlayQualificationManager.QualificationListener() {
                    @Override
                    public void onResult(boolean result) {
                        // A false result cancels the queue and reports error -5012 tagged with the
                        // CHECK_QUALITY_ERROR stage; a true result notifies AFTER_CHECK_QUALITY
                        // and hands the request to the next step.
                        if (!result) {
                            Logger2.warn(TAG, "no qualify, return");
                            GameLinker.cancelQueue();
                            CGError error = CGError.create(
                                    CGErrorType.CUSTOM,
                                    -5012,
                                    "剩余挑战次数不足");
                            error.setStage(IStageListener.STAGE.CHECK_QUALITY_ERROR);
                            context.getCallback().onError(error);
                        } else {
                            StageNotifier.notifyStage(iStageListener, IStageListener.STAGE.AFTER_CHECK_QUALITY, System.currentTimeMillis());
                            context.proceed(context.request());
                        }
                    }
                });
        // The check runs only after init and is keyed by the request's via value; when no check is
        // needed the listener fires synchronously inside this call.
        PlayQualificationManager.getInstance().checkQualification(gameRequest.getVia());
    }

}
