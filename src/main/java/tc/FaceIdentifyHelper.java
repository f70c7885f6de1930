/*
 * Starts face identification from an Activity. startIdentify checks the context, whether the
 * activity is finishing, and the URL. Each failed check shows a toast, logs and reports a failure
 * reason, then returns. A URL with the checked prefix is opened directly. Any other URL needs the
 * session engine: checkInnerLogin shows a toast, then after 2000 ms postIdentify asks the engine
 * for face recognition. The engine's callback, openFaceUrl, opens the returned URL or shows the
 * error.
 */
package tc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.assistant.cloudgame.api.bean.CGRecord;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.zennorio.common.trace.CGReportFeature;
import com.tencent.assistant.cloudgame.common.utils.MainThreadRunner;

import feature.FeatureReporter;

import gb.ChannelRecords;

import zennorio.tracking.LoginTypeUtil;
import zennorio.tracking.ToastUtils;

import app.zennorio.linker.ZennoRioConfig;
import app.zennorio.linker.GameSessionManager;

import logging.Logger2;

public class FaceIdentifyHelper {
    private static final String TAG = "CGSdk.FaceIdentifyHelper";

    public void startFaceIdentify(Context context, final String identifyUrl) {
        startIdentify(context, identifyUrl);
    }

    private void startIdentify(Context context, final String identifyUrl) {
        CGReportFeature reportFeature = CGReportFeature.FACE_IDENTIFY;
        FeatureReporter.reportStep(reportFeature, TAG, "startIdentify");
        // A null context also fails here, because instanceof is false for null.
        if (!(context instanceof Activity)) {
            ToastUtils.show(CGError.create(
                    CGErrorType.CG_FACE_IDENTIFY_PARAMS_INVALID,
                    -1035,
                    "activity is empty").getErrorMsg());
            Logger2.error(TAG, "onWXFaceIdentify, empty activity");
            FeatureReporter.reportFail(reportFeature, TAG,"activity is null 1");
            return;
        }

        final Activity activity = (Activity) context;
        Logger2.info(TAG, "onWXFaceIdentify, url=" + identifyUrl);
        // A finishing activity gets the same error code as a missing one; only the reason string
        // reported here tells them apart.
        if (activity.isFinishing()) {
            ToastUtils.show(CGError.create(
                    CGErrorType.CG_FACE_IDENTIFY_PARAMS_INVALID,
                    -1035,
                    "activity is empty").getErrorMsg());
            Logger2.error(TAG, "onWXFaceIdentify, empty activity");
            FeatureReporter.reportFail(reportFeature, TAG,"activity is null 2");
            return;
        }

        if (identifyUrl == null || identifyUrl.isEmpty()) {
            ToastUtils.show(CGError.create(
                    CGErrorType.CG_FACE_IDENTIFY_PARAMS_INVALID,
                    -1043,
                    "empty identifyUrl").getErrorMsg());
            Logger2.error(TAG, "onWXFaceIdentify, empty identifyUrl");
            FeatureReporter.reportFail(reportFeature, TAG,"identifyUrl is empty");
            return;
        }

        // A URL with this prefix goes straight to the system as a VIEW intent and skips the
        // engine. NEW_TASK lets the target start in its own task.
        if (identifyUrl.startsWith("weixin")) {
            Intent guideIntent = new Intent("android.intent.action.VIEW", Uri.parse(identifyUrl));
            guideIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(guideIntent);
            FeatureReporter.reportSuccess(reportFeature, TAG);
            return;
        }

        // The engine is captured once here, so the delayed postIdentify uses this engine even if
        // the session's engine changes meanwhile.
        final GameEngine engine = GameSessionManager.getInstance().getEngine();
        if (engine == null) {
            Logger2.info(TAG, "onWXFaceIdentify game engine is null");
            FeatureReporter.reportFail(reportFeature, TAG,"engine is null");
            return;
        }
        // checkInnerLogin runs before the post. In the non-inner case, its 5000 ms close therefore
        // fires about 3000 ms after postIdentify, which runs at 2000 ms.
        checkInnerLogin(activity);

        FeatureReporter.reportStep(reportFeature, TAG,"beforePost");
        Logger2.info(TAG, "startZennoRioFaceRecognition");
        // The activity may finish during the delay, so postIdentify checks isFinishing again
        // before using it.
        MainThreadRunner.postDelayed(() -> postIdentify(activity, engine, identifyUrl), 2000L);
    }

    /**
     * This runs as a posted task with no caller to catch errors, so any exception from the config
     * lookup or the engine call is reported and logged here.
     */
    private static void postIdentify(Activity activity, GameEngine engine, String identifyUrl) {
        try {
            CGReportFeature reportFeature = CGReportFeature.FACE_IDENTIFY;
            FeatureReporter.reportStep(reportFeature, TAG, "afterPost");
            if (activity.isFinishing()) {
                ToastUtils.show(CGError.create(CGErrorType.CG_FACE_IDENTIFY_PARAMS_INVALID, -1035,
                        "activity is empty").getErrorMsg());
                Logger2.error(TAG, "onWXFaceIdentify, empty activity");
                FeatureReporter.reportFail(reportFeature, TAG,"activity is null 3");
                return;
            }
            ZennoRioConfig zennoRioConfig = GameSessionManager.getInstance().getConfig();
            // With no config, the game id falls back to an empty string; the user id is the host
            // activity's package name.
            String gameId = zennoRioConfig != null ? zennoRioConfig.getPackageName() : "";
            String userId = activity.getPackageName();
            engine.startFaceRecognition(activity,
                    gameId,
                    userId,
                    identifyUrl,
                    (error, openUrl) -> openFaceUrl(activity, error, openUrl));
        } catch (Exception e) {
            FeatureReporter.reportException(CGReportFeature.FACE_IDENTIFY, TAG, e);
            Logger2.info(TAG, "startZennoRioFaceRecognition" + e.getMessage());
        }
    }

    private static void openFaceUrl(Activity activity, CGError error, String openUrl) {
        CGReportFeature reportFeature = CGReportFeature.FACE_IDENTIFY;
        FeatureReporter.reportStep(reportFeature, TAG, "getResponse");
        // Only a success CGError opens openUrl. SINGLE_TOP avoids stacking a second copy if the
        // target is already on top.
        if (CGError.isSuccess(error)) {
            try {
                Intent guideIntent = new Intent("android.intent.action.VIEW", Uri.parse(openUrl));
                guideIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(guideIntent);
                FeatureReporter.reportSuccess(reportFeature, TAG);
            } catch (Exception e) {
                Logger2.info(TAG,"startZennoRioFaceRecognition" + e.getMessage());
                FeatureReporter.reportFail(CGReportFeature.FACE_IDENTIFY, TAG,"start activity error, " + e.getMessage());
            }
        } else {
            ToastUtils.show(error.getErrorMsg());
            Logger2.error(TAG, "onWXFaceIdentify, faceRecognition has error");
            FeatureReporter.reportFail(reportFeature, TAG,"faceRecognition has error");
        }
    }

    /**
     * Picks a toast from the engine record's login type. Inner-login users are asked to retry
     * after verifying; other users are asked to re-enter the game, and the activity is closed 5000
     * ms later.
     */
    private void checkInnerLogin(Activity activity) {
        GameSessionManager gameSession = GameSessionManager.getInstance();
        GameEngine engine = gameSession.getEngine();
        if (engine == null) {
            Logger2.error(TAG, "checkInnerLogin but engine null");
            return;
        }
        CGRecord record = engine.getRecord();
        if (LoginTypeUtil.isInnerLogin(record.getLoginType())) {
            ToastUtils.show(
                    CGError.create(CGErrorType.CUSTOM_ORIGINAL, -1,"认证成功后，请重新点击“开始验证”并登录游戏").getErrorMsg()
            );
        } else {
            ToastUtils.show(
                    CGError.create(CGErrorType.CUSTOM_ORIGINAL,-1,"正在为您拉起校验程序，校验成功后请重新进入游戏").getErrorMsg()
            );
            MainThreadRunner.postDelayed(()->closeActivity(activity, record), 5000);
        }
    }

    /**
     * The activity and record are captured when the close is scheduled, so the channel id comes
     * from the record read at that time.
     */
    private static void closeActivity(Activity activity, CGRecord record) {
        //记录渠道并关闭当前页面
        if (activity != null && !activity.isFinishing()) {
            ChannelRecords.add(String.valueOf(record.getChannelId()));
            activity.finish();
        }
    }

}
