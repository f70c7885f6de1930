/*
 * Logs the user in by posting a JSON payload to /v1/auth/ehe-login and turning the reply into a
 * saved session. login sets the user type and either a QQ token, built from the ticket LoginUtils
 * stores, or the caller's code. requestLogin builds the payload from those fields, stores the
 * callback and posts the request, and onLoginResponse branches on the reply's ret_code. On the
 * normal path parseLoginData saves user info and tokens, sets the auth flag, refreshes widget
 * data, broadcasts and calls onEnd, which dispatches a login event.
 */
package com.tencent.ehe.service.auth;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.tencent.ehe.base.AABaseApplication;
import com.tencent.ehe.model.LoginInfoModel;
import com.tencent.ehe.model.UserInfoModel;
import com.tencent.ehe.protocol.LoginRequest;
import com.tencent.ehe.protocol.LoginResponse;
import com.tencent.ehe.utils.AALogUtil;
import com.tencent.ehe.utils.DialogUtil;
import com.tencent.ehe.utils.GsonUtil;
import com.tencent.ehe.utils.HandlerUtils;
import com.tencent.ehe.utils.MmkvUtil;
import com.tencent.ehe.utils.SettingsUtils;
import com.tencent.ehe.widget.api.WidgetManagerService;
import com.tencent.trpcprotocol.ehe.user_service.user_auth.UserAuthPB;

import account.UserSession;

import app.datareport.ReportManager;
import app.lifecycle3.ActivityMonitor;

import gi.ApiResult;
import gi.RequestCallback;

import gj.ReportIds;

import hi.LoginEventDispatcher;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import com.tencent.raft.raftframework.RAFT;

import net.ellazo.CloudHttpClient;

import tracer.ClickTracer;

import ui.dialog.ConfirmDialog;

public class LoginService extends ApiResult<LoginInfoModel, LoginRequest, LoginResponse> {
    private static final String TAG = "EHELogin_S_LoginService";

    /**
     * Authorization code sent as auth_request.code. login sets it to the caller's value for types
     * other than QQ_CLIENT, and to empty for QQ_CLIENT.
     */
    private String code = "";
    /**
     * Non-null only after a QQ_CLIENT login whose stored expiry parsed as a long. requestLogin
     * sends it only while the type is still QQ_CLIENT.
     */
    private UserAuthPB.Token qqToken = null;

    /**
     * Starts as ANONYMOUS, and its enum number becomes the payload's type field. If requestLogin
     * is called without login, it reuses the last value set.
     */
    private UserAuthPB.LoginUserType loginUserType = UserAuthPB.LoginUserType.ANONYMOUS;

    /**
     * The three fields are set here and read back by requestLogin in the same call. A second login
     * before the first reply arrives replaces the callback that reply will answer.
     */
    public void login(@NonNull UserAuthPB.LoginUserType loginUserType, @NonNull String code, @NonNull RequestCallback<LoginInfoModel> scene) {
        AALogUtil.info(TAG, "it is going to login");
        this.loginUserType = loginUserType;

        // If building the token throws, both qqToken and code are cleared, so no value from an
        // earlier login is sent.
        if (loginUserType == UserAuthPB.LoginUserType.QQ_CLIENT) {
            //mobile qq 登录
            try {
                UserAuthPB.Token.Builder builder = UserAuthPB.Token.newBuilder();
                // Long.parseLong throws on an empty or non-numeric stored expiry, for example the
                // "" left by LoginUtils.clearTicket, and control then goes to the catch below.
                builder.setExpiredAt(Long.parseLong(LoginUtils.getAccessTokenExpire()));
                builder.setValue(LoginUtils.getAccessToken());
                qqToken = builder.build();
                this.code = "";
            } catch (Exception e) {
                AALogUtil.printException(TAG, e);
                qqToken = null;
                this.code = "";
            }
        } else {
            qqToken = null;
            this.code = code;
        }

        // The request is posted first. The loading dialog is then queued on the main thread and
        // shown only if some activity is in the foreground, so a background login shows none.
        requestLogin(scene);
        HandlerUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (ActivityMonitor.frontActivityCount > 0) {
                    DialogUtil.showLoadingDialog(true, "正在登录中...");
                }
            }
        });
    }

    public void requestLogin(RequestCallback<LoginInfoModel> scene) {
        callback = scene;
        AALogUtil.info(TAG, "requestData");

        HashMap<String, Object> payload = new HashMap<>();
        // For QQ_CLIENT with a token the payload is {type, auth_request: {access_token: {value,
        // expired_at}, open_id}}. Every other case sends {type, auth_request: {code}}.
        payload.put("type", loginUserType.getNumber());

        Map<String, Object> authRequest = new HashMap<>();
        // Both checks are needed. A QQ_CLIENT login whose token could not be built falls to the
        // else branch and sends the empty code that login stored.
        if (this.qqToken != null && loginUserType == UserAuthPB.LoginUserType.QQ_CLIENT) {
            Map<String, Object> accessTokenBody = new HashMap<>();
            accessTokenBody.put("value", this.qqToken.getValue());
            accessTokenBody.put("expired_at", this.qqToken.getExpiredAt());
            authRequest.put("access_token", accessTokenBody);
            authRequest.put("open_id", LoginUtils.getOpenId());
        } else {
            authRequest.put("code", this.code);
        }
        payload.put("auth_request", authRequest);

        CloudHttpClient.getInstance()
                .postJsonAsync("/v1/auth/ehe-login", payload, this::onLoginResponse);
    }

    /**
     * The base handling runs first. Every code other than 0, including 1001, 40003 and 40004, then
     * dispatches USER_LOGIN_FAILED.
     */
    @Override
    protected void onEnd(int code, String msg, ApiResultBuilder<LoginInfoModel> builder) {
        super.onEnd(code, msg, builder);
        if (code == 0) {
            LoginEventDispatcher.dispatch("USER_LOGIN_OK");
        } else {
            LoginEventDispatcher.dispatch("USER_LOGIN_FAILED");
        }
        AALogUtil.info(TAG, "the login is end, error code is " + code);
    }

    @Override
    protected boolean checkResponse(@NonNull LoginResponse response, @NonNull ApiResultBuilder<LoginInfoModel> builder) {
        return checkBaseResponse(response.base_response, builder);
    }

    @Override
    protected void handleResponse(@NonNull LoginResponse response, @NonNull ApiResultBuilder<LoginInfoModel> builder) {
    }

    /**
     * Any exception, such as a non-JSON body or a missing base_response, is logged and the
     * callback is answered with code 1001.
     */
    private void onLoginResponse(Response response) {
        try {
            //1、解析jsonObject
            String tokenStr = response.body().string();
            JsonObject jsonObject = GsonUtil.fromJson(tokenStr, JsonObject.class);

            JsonObject baseResponseJson = jsonObject.getAsJsonObject("base_response");
            int errCode = baseResponseJson.get("ret_code").getAsInt();
            String errMsg = baseResponseJson.get("err_msg").getAsString();

            // A non-zero code is only logged here. Codes other than 40003 and 40004 still reach
            // the parsing branch below.
            if (errCode != 0) {
                AALogUtil.error(TAG, "onResponse code login error: " + baseResponseJson);
            }

            // 40003: the account cannot be registered again yet, 40004: show the server's message
            if (errCode == 40003) {
                // For 40003 and 40004 a dialog is shown on the main thread, and the stored
                // callback is answered with the server's code after it.
                showRegisterFailedDialogSafely();
                HandlerUtils.getMainHandler().post(() -> onEnd(errCode, errMsg, new ApiResult.ApiResultBuilder<>()));
            } else if (errCode == 40004) {
                HandlerUtils.getMainHandler().post(
                        () -> showLoginError(errMsg)
                );
                HandlerUtils.getMainHandler().post(() -> onEnd(errCode, errMsg, new ApiResult.ApiResultBuilder<>()));
            } else {
                // For ret_code 0 and any other code, parseLoginData tries to build the session and
                // calls onEnd itself when it succeeds. If it returns false, onEnd here gets the
                // 1001 it set. If a field it reads is absent, for example no uin with ret_code 5,
                // get returns null, getAsString throws, and the catch below answers with 1001.
                ApiResult.ApiResultBuilder<LoginInfoModel> ApiResultBuilder =
                        new ApiResult.ApiResultBuilder<>();
                ApiResultBuilder.code = errCode;
                ApiResultBuilder.msg = errMsg;
                if (!parseLoginData(jsonObject, ApiResultBuilder)) {
                    onEnd(ApiResultBuilder.code, ApiResultBuilder.msg, ApiResultBuilder);
                }
            }

            AALogUtil.debug(TAG, baseResponseJson.toString());
        } catch (Exception e) {
            AALogUtil.printException(TAG, e);
            HandlerUtils.getMainHandler().post(() -> onEnd(1001, "未知错误", new ApiResult.ApiResultBuilder<>()));
        }

        // Runs after every branch and after the catch, so the loading dialog is hidden whatever
        // the outcome.
        HandlerUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                DialogUtil.showLoadingDialog(false, "正在登录中...");
            }
        });
    }

    // 包含解析数据
    protected boolean parseLoginData(@NonNull JsonObject response,
                                     @NonNull ApiResult.ApiResultBuilder<LoginInfoModel> builder) {
        // parse uin
        String uin = response.get("uin").getAsString();
        // parse login token
        JsonObject tokenJsonBody = response.getAsJsonObject("ehe_token");
        // parse login auth
        JsonObject authJsonBody = response.getAsJsonObject("auth_response");
        // An empty uin or a missing ehe_token or auth_response gives false with 1001, which the
        // caller passes to onEnd. A missing uin key, or a missing field inside those objects such
        // as open_id or access_token, throws instead and ends in onLoginResponse's catch.
        if (tokenJsonBody == null || TextUtils.isEmpty(uin) || authJsonBody == null) {
            builder.code = 1001;
            builder.msg = "未知错误";
            AALogUtil.warn(TAG, "the login uin is empty or token or auth is null!");
            AALogUtil.warn(TAG, response.toString());
            return false;
        }

        String token = tokenJsonBody.get("value").getAsString();
        long tokenExpiredAt = tokenJsonBody.get("expired_at").getAsLong();
        if (TextUtils.isEmpty(token)) {
            builder.code = 1001;
            builder.msg = "未知错误";
            AALogUtil.warn(TAG, "the login token is empty!");
            return false;
        }

        String openId = authJsonBody.get("open_id").getAsString();
        String unionId = authJsonBody.get("union_id").getAsString();
        // parse access token
        JsonObject accessTokenJsonBody = authJsonBody.getAsJsonObject("access_token");
        String accessToken = accessTokenJsonBody.get("value").getAsString();
        long accessTokenExpiredAt = accessTokenJsonBody.get("expired_at").getAsLong();

        // Protobuf's forNumber returns null for an unknown number, and saveLoginInfo then stores
        // that null as the user type.
        UserAuthPB.LoginUserType userType = UserAuthPB.LoginUserType.forNumber(response.get("type").getAsInt());
        UserAuthPB.Token parsedToken = UserAuthPB.Token.newBuilder()
                .setValue(token)
                .setExpiredAt(tokenExpiredAt)
                .build();
        UserAuthPB.Token accessTokenParsed = UserAuthPB.Token.newBuilder()
                .setValue(accessToken)
                .setExpiredAt(accessTokenExpiredAt)
                .build();

        // Saving comes before the model is built, because LoginInfoModel is made from
        // SettingsUtils.getUserInfo(), which saveLoginInfo has just updated.
        saveLoginInfo(uin, openId, unionId, parsedToken, accessTokenParsed, userType);

        AuthStateHolder.INSTANCE.setAuthState(true);
        MmkvUtil.putString("login_status", "1");
        // sync widget plugin
        RAFT.get(WidgetManagerService.class).onWidgetDataRefresh();
        builder.data = new LoginInfoModel(SettingsUtils.getUserInfo(), 0);
        builder.msg = GsonUtil.toJson(builder.data);
        AALogUtil.info(TAG, builder.msg);
        broadcastLoginSuccess(uin);

        // This method runs for every ret_code other than 40003 and 40004. So the code passed here
        // can be non-zero even after the session was saved, and onEnd then dispatches
        // USER_LOGIN_FAILED.
        JsonObject baseResponseJson = response.getAsJsonObject("base_response");
        // The callback receives the server's ret_code, the message "success" and the parsed
        // model.
        onEnd(baseResponseJson.get("ret_code").getAsInt(), "success", builder);
        return true;
    }


    // 登录成功回调
    private void broadcastLoginSuccess(@NonNull String uin) {
        // Three notifications follow in order. First a "userLogged" report with the uin, then a
        // local broadcast with action "eheLoginSuccess" and the uin as an extra, then the start of
        // the login-state refresh countdown.
        Map map = new HashMap<>();
        map.put("uin", uin);
        ReportManager.INSTANCE.reportSimple("userLogged", map);

        Intent intent = new Intent();
        intent.setAction("eheLoginSuccess");
        intent.putExtra("uin", uin);
        LocalBroadcastManager.getInstance(AABaseApplication.getGlobalContext()).sendBroadcast(intent);
        RefreshLoginStateManager.INSTANCE.startCountDownRefresh();
    }

    // 保存loginInfo到本地
    private void saveLoginInfo(String uin, String openId, String unionId,
                               UserAuthPB.Token token, UserAuthPB.Token accessToken, UserAuthPB.LoginUserType userType) {
        // When no user info is stored, nothing is saved and the session tokens are not set either.
        UserInfoModel userInfo = SettingsUtils.getUserInfo();
        if (userInfo != null) {
            userInfo.setUin(uin);
            userInfo.setOpenId(openId);
            userInfo.setUnionId(unionId);
            userInfo.setUserType(userType);
            SettingsUtils.saveUserInfo();

            // parseLoginData always passes a built token, so from there this branch runs whenever
            // user info exists. Both tokens go to UserSession as raw bytes with their expiry
            // times.
            if (token != null) {
                UserSession.getInstance()
                        .setToken(userType,
                                token.getValueBytes(), token.getExpiredAt(),
                                accessToken.getValueBytes(), accessToken.getExpiredAt(), true
                        );

                AALogUtil.info(TAG, "set token, expired at " + token.getExpiredAt());
            }
        }
    }

    //模态窗通用接口

    private void showErrorDialog(String msg) {
        // The dialog attaches to ActivityMonitor's currently resumed activity. Its confirm
        // listener only records the click with ClickTracer.
        ConfirmDialog dialog = new ConfirmDialog(ActivityMonitor.getResumedActivity());
        dialog.setContent(msg);
        dialog.setTitle("温馨提示");
        dialog.setOkButtonText("确定");
        dialog.setOkButtonClickListener(LoginService::onDialogConfirmClick);
        dialog.show();
    }

    private static void onDialogConfirmClick(View view) {
        ClickTracer.getInstance().beforeClick(view);
        ClickTracer.getInstance().afterClick(view);
    }

    private void showLoginError(String errMsg) {
        showErrorDialog(errMsg);
    }

    private void showRegisterFailedDialog() {
        ConfirmDialog dialog = new ConfirmDialog(ActivityMonitor.getResumedActivity());
        dialog.setContent("距离上次注销时间未超过30天，尚不可重新注册该账号。");
        dialog.setTitle("注册失败");
        dialog.setOkButtonText("确定");
        dialog.setOkButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracer.getInstance().beforeClick(view);
                ReportManager.INSTANCE.reportElementEvent(false, ReportIds.REGISTER_FAILED_PAGE, ReportIds.REGISTER_FAILED_CONFIRM, null);
                ClickTracer.getInstance().afterClick(view);
            }
        });
        dialog.show();
        // Showing the dialog reports a page exposure and a confirm-element event with true.
        // Clicking confirm reports the same element with false, between the ClickTracer calls.
        ReportManager.INSTANCE.reportPageExposureWithId(null, ReportIds.REGISTER_FAILED_PAGE);
        ReportManager.INSTANCE.reportElementEvent(true, ReportIds.REGISTER_FAILED_PAGE, ReportIds.REGISTER_FAILED_CONFIRM, null);
    }

    private void showRegisterFailedDialogSafely() {
        // On the main thread the dialog is shown at once; otherwise it is posted. The 40004 path
        // posts its dialog unconditionally instead.
        if (HandlerUtils.isMainThread()) {
            showRegisterFailedDialog();
        } else {
            HandlerUtils.getMainHandler().post(
                    new Runnable() {
                        @Override
                        public void run() {
                            showRegisterFailedDialog();
                        }
                    }
            );
        }
    }
}
