/*
 * Refreshes the stored login token by one of two paths: posting the login type as JSON and reading
 * a JSON reply, or receiving a decoded scene through onResult. Both paths write through
 * UserSession.setToken, send a "refreshToken" report and restart RefreshLoginStateManager's
 * countdown. refreshToken records the login type in a field before sending, and onResult saves
 * with that field, so onResult relies on an earlier refreshToken call on the same instance. The
 * JSON path answers its RefreshCallback with false on network failure, on a parse failure or on
 * any non-success ret_code, and for ret_code 40004 it also posts a dialog to the main handler.
 */
package com.tencent.ehe.service.auth;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.google.protobuf.ByteString;
import com.tencent.ehe.protocol.RefreshTokenRequest;
import com.tencent.ehe.protocol.RefreshTokenResponse;
import com.tencent.ehe.protocol.Token;
import com.tencent.ehe.utils.AALogUtil;
import com.tencent.ehe.utils.GsonUtil;
import com.tencent.ehe.utils.HandlerUtils;
import com.tencent.trpcprotocol.ehe.user_service.user_auth.UserAuthPB;

import account.UserSession;

import app.datareport.ReportManager;
import app.lifecycle3.ActivityMonitor;
import app.request.header.ResponseWrapper;
import app.request.header.ResultCallback;

import gi.HttpCallback;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Response;

import net.ellazo.CloudHttpClient;
import net.ellazo.ResponseCodeVerifier;

import tracer.ClickTracer;

import ui.dialog.ConfirmDialog;

/**
 * Two refresh paths exist. The JSON call in requestRefreshToken and the scene result in onSceneEnd
 * both store the token and restart the refresh countdown.
 */
public class RefreshTokenService implements ResultCallback<RefreshTokenRequest, RefreshTokenResponse> {

    /**
     * Receives true only after the JSON path has saved both tokens.
     */
    public interface RefreshCallback {
        void onResult(boolean success);
    }

    public void refreshToken(UserAuthPB.LoginUserType loginUserType, RefreshCallback cb) {
        // Kept only for onSceneEnd. The JSON path takes the type from the reply instead.
        this.loginUserType = loginUserType;
        // 请求刷新token
        requestRefreshToken(loginUserType, cb);
    }

    private void requestRefreshToken(UserAuthPB.LoginUserType loginUserType, final RefreshCallback callback) {
        AALogUtil.info("EHELogin_S_RefreshTokenService", "requestData refresh token");
        HashMap<String, Object> paramBody = new HashMap<>();
        // The body carries only the numeric login type. The server picks the tokens from the
        // session sent with the request.
        paramBody.put("type", loginUserType.getNumber());
        CloudHttpClient.getInstance()
                .postJsonAsync("/v1/auth/ehe-refresh-token", paramBody, new HttpCallback() {
                    @Override
                    public void onResponse(Response response) {
                        try {
                            //1、解析jsonObject
                            String jsonStr = response.body().string();
                            JsonObject jsonObject = GsonUtil.fromJson(jsonStr, JsonObject.class);

                            // Without base_response, ret_code or err_msg, a null dereference or a
                            // Gson exception lands in the catch and answers false.
                            JsonObject responseBaseJson = jsonObject.getAsJsonObject("base_response");
                            int errCode = responseBaseJson.get("ret_code").getAsInt();
                            String errMsg = responseBaseJson.get("err_msg").getAsString();
                            // Success needs ret_code 0 and an ehe_token. A 0 without ehe_token
                            // falls to the last branch, which reports an error and answers false.
                            if (errCode == 0 && jsonObject.has("ehe_token")) {
                                JsonObject token = jsonObject.getAsJsonObject("ehe_token");
                                // Not null-checked. A reply without access_token throws, and the
                                // catch answers false.
                                JsonObject accessToken = jsonObject.getAsJsonObject("access_token");
                                // parse token
                                String ehetoken = token.get("value").getAsString();
                                long eheexpiresAt = token.get("expired_at").getAsLong();
                                String qqtoken = accessToken.get("value").getAsString();
                                long qqexpiresAt = accessToken.get("expired_at").getAsLong();
                                UserAuthPB.Token tokenParsed = UserAuthPB.Token.newBuilder()
                                        .setExpiredAt(eheexpiresAt)
                                        .setValue(ehetoken)
                                        .build();
                                UserAuthPB.Token accessTokenParsed = UserAuthPB.Token.newBuilder()
                                        .setExpiredAt(qqexpiresAt)
                                        .setValue(qqtoken)
                                        .build();
                                // Taken from the reply. forNumber gives null for an unknown
                                // number, and that null is passed on to saveToken.
                                UserAuthPB.LoginUserType refLoginUserType = UserAuthPB.LoginUserType.forNumber(jsonObject.get("type").getAsInt());
                                saveRefreshedToken(refLoginUserType, tokenParsed, accessTokenParsed);
                                if (callback != null) {
                                    callback.onResult(true);
                                }
                            }
                            else if (errCode == 40004) {
                                // Only the dialog is posted. The report and the false answer below
                                // run at once and do not wait for it.
                                HandlerUtils.getMainHandler().post(
                                        () -> showRefreshFailedDialogCallback(errMsg)
                                );
                                reportRefreshError(errCode);
                                if (callback != null) {
                                    callback.onResult(false);
                                }
                            }
                            else {
                                // Every failure ret_code except 40004 is reported without a
                                // dialog.
                                reportRefreshError(errCode);
                                if (callback != null) {
                                    callback.onResult(false);
                                }
                            }
                            // Logged on every outcome, success included.
                            AALogUtil.info("EHELogin_S_RefreshTokenService", "onResponse error: " + responseBaseJson);
                            AALogUtil.debug("EHELogin_S_RefreshTokenService", responseBaseJson.toString());
                        } catch (Exception e) {
                            AALogUtil.printException("EHELogin_S_RefreshTokenService", e);
                            if (callback != null) {
                                callback.onResult(false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull IOException exception) {
                        // A network failure answers false without calling reportRefreshError.
                        AALogUtil.printException("EHELogin_S_RefreshTokenService", exception);
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }

                    private void showRefreshFailedDialogCallback(String errMsg) {
                        showRefreshFailedDialog(errMsg);
                    }
                });
    }
    /**
     * Delegates the ret code to ResponseCodeVerifier without showing UI.
     */
    private void reportRefreshError(int errCode) {
        ResponseCodeVerifier.handleRetCodeSilently(errCode);
    }
    /**
     * Unlike saveToken, this passes both the token and the access-token bytes with their expiries.
     */
    private void saveRefreshedToken(UserAuthPB.LoginUserType loginUserType, UserAuthPB.Token token, UserAuthPB.Token accessToken) {
        UserSession.getInstance()
                .setToken(loginUserType, token.getValueBytes(), token.getExpiredAt(), accessToken.getValueBytes(), accessToken.getExpiredAt(), true);
        AALogUtil.info("EHELogin_S_RefreshTokenService", "set token success " + token.getExpiredAt());
        ReportManager.INSTANCE.reportSimple("refreshToken", null);
        // Restarts the countdown only after the token has been stored, so the next refresh is
        // timed from the new token.
        RefreshLoginStateManager.INSTANCE.startCountDownRefresh();
    }

    private void showRefreshFailedDialog(String msg) {
        // Looks up whichever activity is resumed when the posted task runs, not when the reply
        // arrived.
        Activity activity = ActivityMonitor.getResumedActivity();
        // Showing a dialog on a finishing or destroyed activity fails, so it is skipped in that
        // case.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(ActivityMonitor.getResumedActivity());
        dialog.setContent(msg);
        dialog.setTitle("温馨提示");
        dialog.setOkButtonText("确定");
        // The listener only records the click with ClickTracer, before and after.
        dialog.setOkButtonClickListener(RefreshTokenService::onDialogConfirmClick);
        dialog.show();
    }

    private static void onDialogConfirmClick(View view) {
        ClickTracer.getInstance().beforeClick(view);
        ClickTracer.getInstance().afterClick(view);
    }

    /**
     * No access-token bytes are passed. The last argument is stored as the access-token expiry,
     * and onSceneEnd passes 0.
     */
    private void saveToken(UserAuthPB.LoginUserType loginUserType, ByteString tokenBytes, long expiredAt, long expiredAtByteBuffer) {
        // The access-token bytes are passed as null, so this path stores only the token.
        UserSession.getInstance()
                .setToken(loginUserType, tokenBytes, expiredAt, null, expiredAtByteBuffer, true);
    }

    /**
     * Null until refreshToken is called. onSceneEnd saves with whatever value it holds.
     */
    private UserAuthPB.LoginUserType loginUserType;

    /**
     * Checks run in a fixed order: ignored error codes first, then a null scene, then success. For
     * example, error 0 with a response but a null token logs the server message and keeps the old
     * token.
     */
    @Override
    public void onResult(int error, String errMsg, ResponseWrapper<RefreshTokenRequest, RefreshTokenResponse> scene) {
        // these error codes leave the stored token unchanged
        if (error == 1002 ||
                error == 1003 ||
                (error >= 500 && error <= 1000)) {
            AALogUtil.info("EHELogin_S_RefreshTokenService", "the error code is " + error);
            return;
        }
        // The error codes above return before this check. For example, 750 falls in 500..1000 and
        // returns, while 1001 reaches here.
        if (scene == null) {
            AALogUtil.info("EHELogin_S_RefreshTokenService", "the scene is null!");
            return;
        }

        // Only error 0 with a token replaces the stored token. Every other case leaves it
        // unchanged.
        if (error == 0 && scene.getResponse() != null && scene.getResponse().token != null) {
            Token token = scene.getResponse().token;
            // The token value is copied into a new ByteString, and 0 is passed as the access-token
            // expiry.
            saveToken(loginUserType, ByteString.copyFrom(token.value.toByteArray()),
                    token.expired_at, 0L);
            AALogUtil.info("EHELogin_S_RefreshTokenService", "set token, expired at " + token.expired_at);
            ReportManager.INSTANCE.reportSimple("refreshToken", null);
            // Same report and countdown restart as saveRefreshedToken, so both refresh paths leave
            // the timer in the same state.
            RefreshLoginStateManager.INSTANCE.startCountDownRefresh();
        }
        else {
            AALogUtil.info("EHELogin_S_RefreshTokenService", "there is something wrong from server, don't change token!");
        }
    }

}
