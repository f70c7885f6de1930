/*
 * Drives in-game WX or QQ login for a cloud game session. login() checks the global login helper,
 * the engine and the game record's platform support, then hands off to the helper with this object
 * as its callback. On success, the delegate code is sent to the play session in one of two
 * encodings, chosen by whether the game type is jingpin or lianyun. Failure and cancel are
 * reported to beacon and turned into an auth message sent through the engine as a data-channel
 * event, after validate confirms the type and engine are usable. Failures also raise a toast in
 * debug builds.
 */
package com.tencent.assistant.cloudgame.privelin.login;

import android.text.TextUtils;

import com.tencent.assistant.cloudgame.api.CGGlobalConfig;
import com.tencent.assistant.cloudgame.api.CGManager;
import com.tencent.assistant.cloudgame.api.bean.CGRecord;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.api.log.CGFeatureTrace;
import com.tencent.assistant.cloudgame.api.login.ICGGameInnerLoginCallback;
import com.tencent.assistant.cloudgame.api.login.ICGLoginHelper;
import com.tencent.assistant.cloudgame.api.reporter.CGBeaconReporter;
import com.tencent.assistant.cloudgame.api.statics.report.CloudGameReportUtils;
import com.tencent.assistant.cloudgame.api.ui.IToast;
import com.tencent.assistant.cloudgame.api.ui.IUIConfig;
import com.tencent.assistant.cloudgame.api.utils.CGCommonMapUtil;
import com.tencent.assistant.cloudgame.api.utils.CGCommonUtil;
import logging.Logger2;
import com.tencent.assistant.zennorio.common.trace.CGReportFeature;
import com.tencent.assistant.cloudgame.privelin.VallanixGameEngine;
import com.tencent.assistant.cloudgame.privelin.bean.IAdbExtraInfo;
import com.tencent.assistant.cloudgame.privelin.bean.YybExtraInfo;
import com.tencent.assistant.cloudgame.privelin.connection.msg.AuthLoginCancelOrFailMsg;
import com.tencent.assistant.cloudgame.privelin.connection.msg.BaseDeviceRemoteMsg;
import com.tencent.assistant.cloudgame.privelin.utils.LyLoginCommandUtils;
import com.tencent.gamematrix.gmcg.api.GmCgDcEventRequest;
import com.tencent.gamematrix.gmcg.sdk.GmCgPlaySession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VallanixZennoRioInnerLogin implements ICGGameInnerLoginCallback {

    /**
     * Used as the sequence number for every data-channel event sent here, and as the error code
     * when login() fails before it reaches the platform checks.
     */
    private static final int DEFAULT_SEQ = -1;

    private final static String TAG = "VallanixZennoRioInnerLogin";

    private final VallanixGameEngine engine;
    private final GmCgPlaySession gmCgPlaySession;

    /**
     * Both arguments are stored as given; each method checks the one it needs for null before use.
     */
    public VallanixZennoRioInnerLogin(VallanixGameEngine engine, GmCgPlaySession gmCgPlaySession) {
        this.engine = engine;
        this.gmCgPlaySession = gmCgPlaySession;
    }


    /**
     * Example: 1 gives WX, 2 gives QQ, and 0 or any other value gives UN_KNOWN.
     */
    public static ICGLoginHelper.GameInnerLoginPlatform covertGameInnerLoginType(int loginType) {
        switch (loginType) {
            case 1:
                return ICGLoginHelper.GameInnerLoginPlatform.WX;
            case 2:
                return ICGLoginHelper.GameInnerLoginPlatform.QQ;
            default:
                return ICGLoginHelper.GameInnerLoginPlatform.UN_KNOWN;
        }
    }

    /**
     * 仅支持WX和QQ的登录
     */
    public void setDelegateCodeForInnerLogin(ICGLoginHelper.GameInnerLoginPlatform loginChannel, String delegateCode) {
        if (gmCgPlaySession == null) {
            Logger2.d(TAG, "gmCgPlaySession  is null");
            return;
        }
        if (engine == null) {
            Logger2.d(TAG, "engine is null");
            return;
        }
        // The int game type is turned into a string for the CGCommonUtil checks; jingpin is tested
        // first, and a type matching neither only logs an error and sets nothing.
        int ccGameType = engine.getCCGameRecord().getGameType();
        if (CGCommonUtil.isJingPinGame(String.valueOf(ccGameType))) {
            setJinPinDelegateCodeForInnerLogin(loginChannel, delegateCode);
        } else if (CGCommonUtil.isLianYunGame(String.valueOf(ccGameType))) {
            setLianYunDelegateCodeForInnerLogin(loginChannel, delegateCode);
        } else {
            Logger2.e(TAG,"not support this gameType =" + ccGameType);
        }
    }


    /**
     * 发起游戏内登录
     */
    public void login(ICGLoginHelper.GameInnerLoginPlatform type) {
        CGFeatureTrace.fTrace(CGReportFeature.GAME_INNER_LOGIN, TAG, "startLogin");
        // Reported before any check, so rejected attempts are also counted as starts.
        reportLoginResultEvent("LoginStart_sdk", type.toString());
        ICGLoginHelper gameInnerLoginHelper = CGManager.getInstance().getZennoRioLoginHelper();
        if (gameInnerLoginHelper == null) {
            CGFeatureTrace.fError(CGReportFeature.GAME_INNER_LOGIN, TAG, "helper is null");
            Logger2.e(TAG, "helper is null");
            // This failure still reaches the data channel when the engine exists; in the
            // engine-null case below, validate stops onLoginFailed after the toast and log.
            onLoginFailed(type, DEFAULT_SEQ, "helper is null");
            return;
        }
        if (engine == null) {
            CGFeatureTrace.fError(CGReportFeature.GAME_INNER_LOGIN, TAG, "engine is null");
            onLoginFailed(type, DEFAULT_SEQ, "engine is null");
            return;
        }
        CGRecord ccGameRecord = engine.getCCGameRecord();
        // Only WX and QQ continue. Each rejection goes through onLoginFailed and also reaches the
        // helper as a CGError with the same code.
        switch (type) {
            case WX:
                if (!CGCommonUtil.isCGInnerLoginSupportWX(ccGameRecord.getSupportLoginPlatform())) {
                    CGFeatureTrace.fError(CGReportFeature.GAME_INNER_LOGIN, TAG, "not support wx");
                    onLoginFailed(type, -1030, "not support wxlogin");
                    gameInnerLoginHelper.gameInnerLoginInnerError(type,
                            CGError.create(CGErrorType.NOT_SUPPORT_WX, -1030, "not supprot wx login"));
                    return;
                }
                // wxappid为空时报错
                if (TextUtils.isEmpty(ccGameRecord.getWxappid())) {
                    CGFeatureTrace.fError(CGReportFeature.GAME_INNER_LOGIN, TAG, "wx appid null");
                    onLoginFailed(type, -1024, "wxappid is null");
                    gameInnerLoginHelper.gameInnerLoginInnerError(type,
                            CGError.create(CGErrorType.PARAMS_INVALID_CAN_NOT_RETRY, -1024, "wxappid is null"));
                    return;
                }
                break;
            case QQ:
                if (!CGCommonUtil.isCGInnerLoginSupportQQ(ccGameRecord.getSupportLoginPlatform())) {
                    CGFeatureTrace.fError(CGReportFeature.GAME_INNER_LOGIN, TAG, "not support qq");
                    onLoginFailed(type, -1029, "not support qqLogin");
                    gameInnerLoginHelper.gameInnerLoginInnerError(type,
                            CGError.create(CGErrorType.NOT_SUPPORT_QQ, -1029, "not support qq login"));
                    return ;
                }
                break;
            default:
                CGFeatureTrace.fError(CGReportFeature.GAME_INNER_LOGIN, TAG,
                        "not support this platform " + type.name());
                onLoginFailed(type, -1012, "not support platform");
                gameInnerLoginHelper.gameInnerLoginInnerError(type,
                        CGError.create(CGErrorType.PARAMS_INVALID_CAN_NOT_RETRY,
                                -1012, "game inner login unknown login channel " + type.name()));
                return ;
        }
        // 启动登录
        Logger2.i(TAG, "start gameInnerLogin");
        // The helper is expected to report the outcome through onLoginSuccess, onLoginFailed or
        // onLoginCancel on this object.
        gameInnerLoginHelper.gameInnerLogin(type, this);
        Logger2.i(TAG, "gameInnerLogin finish");
    }

    @Override
    public void onLoginSuccess(ICGLoginHelper.GameInnerLoginPlatform type, String openId) {
        Logger2.d(TAG, "onLoginSuccess " + type + ",delegateCode=" + TextUtils.isEmpty(openId));
        if (validate(type, "onLoginSuccess ")) {
            return;
        }
        // The code goes to the engine's current login instance, not necessarily this one; if the
        // engine holds none, nothing is set, but success is still reported.
        VallanixZennoRioInnerLogin vallanixZennoRioInnerLogin = engine.getVallanixZennoRioInnerLogin();
        if (vallanixZennoRioInnerLogin != null) {
            vallanixZennoRioInnerLogin.setDelegateCodeForInnerLogin(type, openId);
        }
        reportLoginResultEvent("LoginSuccess_sdk", type.toString());
    }

    @Override
    public void onLoginFailed(ICGLoginHelper.GameInnerLoginPlatform type, int errorCode, String errorMessage) {
        Logger2.e(TAG, "onLoginFailed " + type + ",errorMessage=" + errorMessage);
        // The toast runs before validate, so in debug builds it appears even for login types that
        // validate rejects.
        tryToast(type, errorCode, errorMessage);
        if (validate(type, "onLoginFailed ")) {
            return;
        }
        reportLoginFail(errorCode);
        // 直接将errorCode透传
        sendAuthLoginFail(type, errorCode, errorMessage);
        CGFeatureTrace.fError(CGReportFeature.GAME_INNER_LOGIN, TAG, errorMessage + " " + errorCode);
    }

    private void reportLoginFail(int errorCode) {
        Map<String, Object> map = CloudGameReportUtils.generateExtendMap(CGManager.getInstance().getCGEngine());
        map.put("error_code", errorCode);
        CGBeaconReporter.getInstance().report("LoginFail_sdk", CGCommonMapUtil.convertToStringMap(map));

    }

    private void sendAuthLoginFail(ICGLoginHelper.GameInnerLoginPlatform type, int errorCode, String errorMessage) {
        // Any type other than QQ is encoded as WX in the message.
        BaseDeviceRemoteMsg response = createAuthLoginFailResponse(type == ICGLoginHelper.GameInnerLoginPlatform.QQ, errorCode, errorMessage);
        GmCgDcEventRequest request = response.createEventRequest();
        engine.sendDcEventRequestAfterWebRTCConnected(
                request.provideDcEventCmd(), DEFAULT_SEQ, request.generateDcEventDataToSend(), true);
    }

    /**
     * 调试模式下用toast提示登录失败信息，未配置toast时跳过
     */

    private void tryToast(ICGLoginHelper.GameInnerLoginPlatform type, int errorCode, String errorMessage) {
        if (!CGGlobalConfig.isIsDebug()) {
            return;
        }
        IUIConfig uiConfig = CGManager.getInstance().getUiConfig();
        if (uiConfig == null) {
            return;
        }
        IToast toast = uiConfig.configToast();
        if (toast != null) {
            toast.notifyMsg(type.toString() + "," + errorCode + "," + errorMessage);
        }
    }

    @Override
    public void onLoginCancel(ICGLoginHelper.GameInnerLoginPlatform type) {
        Logger2.i(TAG, "onLoginCancel " + type);
        if (validate(type, "onLoginCancel ")) {
            return;
        }
        // The cancel message is sent before the beacon event, and the trace records cancel as a
        // flagged error entry.
        sendAuthLoginCancel(type);
        reportLoginResultEvent("LoginCancel_sdk", type.toString());
        CGFeatureTrace.fError(CGReportFeature.GAME_INNER_LOGIN, true, TAG, "login cancel");
    }

    private void sendAuthLoginCancel(ICGLoginHelper.GameInnerLoginPlatform type) {
        BaseDeviceRemoteMsg response = createAuthLoginCancelResponse(type == ICGLoginHelper.GameInnerLoginPlatform.QQ);
        GmCgDcEventRequest request = response.createEventRequest();
        engine.sendDcEventRequestAfterWebRTCConnected(
                request.provideDcEventCmd(), DEFAULT_SEQ, request.generateDcEventDataToSend(), true);
    }

    private void reportLoginResultEvent(String eventId, String loginType) {
        // Extension fields come from the engine held by CGManager, not from this object's engine.
        Map<String, Object> map = CloudGameReportUtils.generateExtendMap(CGManager.getInstance().getCGEngine());
        map.put("login_type", loginType);
        CGBeaconReporter.getInstance().report(eventId, CGCommonMapUtil.convertToStringMap(map));

    }

    private BaseDeviceRemoteMsg createAuthLoginCancelResponse(boolean isQq) {
        AuthLoginCancelOrFailMsg.Builder builder = new AuthLoginCancelOrFailMsg.Builder();
        // The cancel message carries the guid, the cancel state and the login type, but no error
        // code or message.
        builder.appendGuid(CGGlobalConfig.getGuid())
                .appendLoginCancelState();
        if (isQq) {
            builder.appendLoginTypeQQ();
        } else {
            builder.appendLoginTypeWX();
        }
        return builder.create();
    }

    private BaseDeviceRemoteMsg createAuthLoginFailResponse(boolean isQQ, int errorCode, String errorMessage) {
        AuthLoginCancelOrFailMsg.Builder builder = new AuthLoginCancelOrFailMsg.Builder();
        // The fail message carries the error code and message unchanged, so callers see the same
        // code passed to onLoginFailed.
        builder.appendGuid(CGGlobalConfig.getGuid())
                .appendErrorCode(errorCode)
                .appendErrMsg(errorMessage)
                .appendLoginFailState();
        if (isQQ) {
            builder.appendLoginTypeQQ();
        } else {
            builder.appendLoginTypeWX();
        }
        return builder.create();
    }


    /**
     * @return true 不合法，不再继续处理
     */
    private boolean validate(ICGLoginHelper.GameInnerLoginPlatform type, String msgTag) {
        // Types whose isValidate() returns false are treated as non-in-game logins and ignored by
        // the success, fail and cancel handlers.
        if (!type.isValidate()) {
            Logger2.d(TAG, msgTag + type + ", not gameInner login");
            return true;
        }
        if (engine == null) {
            Logger2.d(TAG, "onLoginFailed engine  is null"
                    + type + ", not gameInner login");
            return true;
        }
        // Also requires the engine's device event handler, so no result message is built while
        // that handler is absent.
        if (engine.getCgPlayDeviceEventHandler() == null) {
            Logger2.d(TAG, "onLoginFailed vallanixGmCgPlayDcEventHandler  is null"
                    + type + ", not gameInner login");
            return true;
        }
        return false;
    }

    private void setLianYunDelegateCodeForInnerLogin(ICGLoginHelper.GameInnerLoginPlatform loginChannel,
                                                     String delegateCode) {
        Logger2.i(TAG, "setLianYunDelegateCodeForInnerLogin loginType:" + loginChannel
                + ",delegateCode:" + TextUtils.isEmpty(delegateCode));
        // An empty code leaves the session's login parameter untouched.
        if (TextUtils.isEmpty(delegateCode)) {
            return;
        }
        // 本质上也是wx/qq登录
        int loginType = 1;
        switch (loginChannel) {
            case WX:
                loginType = 1;
                break;
            case QQ:
                loginType = 0;
                break;
            default:
                Logger2.e(TAG,"loginChannel =" + loginChannel + "not support");
                return ;
        }
        // A single extra-info entry with a fixed plugin version string is passed alongside the
        // record, type and code to build the command string.
        IAdbExtraInfo adbExtraInfo = new YybExtraInfo.Builder()
                .appendYybPluginVersion("54")
                .create();
        List<IAdbExtraInfo> adbExtraInfos = new ArrayList<>();
        adbExtraInfos.add(adbExtraInfo);
        String loginInfo = LyLoginCommandUtils.generateLyGameInnerLoginCommand(engine.getCCGameRecord(),
                loginType, delegateCode, adbExtraInfos);
        gmCgPlaySession.setInGameLoginYybParam(loginInfo);
        CGFeatureTrace.fTrace(CGReportFeature.GAME_INNER_LOGIN, TAG, "setLoginInfo");
    }

    private void setJinPinDelegateCodeForInnerLogin(ICGLoginHelper.GameInnerLoginPlatform loginChannel,
                                                    String delegateCode) {
        Logger2.i(TAG, "setJinPinDelegateCodeForInnerLogin loginChannel:" + loginChannel
                + ",delegateCode:" + TextUtils.isEmpty(delegateCode));
        // Unlike the lianyun path, an empty code is passed through here, and the trace is recorded
        // even for an unsupported channel.
        switch (loginChannel) {
            case QQ:
                gmCgPlaySession.setZennoRioLoginParam(2, delegateCode);
                break;
            case WX:
                gmCgPlaySession.setZennoRioLoginParam(1, delegateCode);
                break;
            default:
                Logger2.e(TAG,"loginChannel =" + loginChannel + "not support");
                break;

        }
        CGFeatureTrace.fTrace(CGReportFeature.GAME_INNER_LOGIN, TAG, "setLoginInfo");
    }


}
