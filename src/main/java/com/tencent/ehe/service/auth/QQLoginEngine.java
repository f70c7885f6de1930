/*
 * Runs QQ login through the Tencent SDK in three modes (normal, proxy and server-side), turns the
 * SDK's answer into stored login data, and reports the outcome to a weakly held
 * AuthFinishListener. Each login method first records the mode in loginModel and proxyId and
 * stores the listener, then starts the SDK with the shared qqLoginListener. Activity results reach
 * that listener through handleActivityResult, and handleLoginResponse reads proxyId to choose
 * between storing a proxy code and storing a full ticket. The singleton keeps these fields between
 * calls, so a login started before the previous one finishes overwrites its mode and listener.
 * checkLogin later reads the persisted mode to verify a stored session.
 */
package com.tencent.ehe.service.auth;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.assistant.cloudgame.api.login.ICGLoginHelper;
import com.tencent.ehe.base.AABaseApplication;
import com.tencent.ehe.service.miniprogram.MiniGameService;
import com.tencent.ehe.service.miniprogram.AuthFinishListener;
import com.tencent.ehe.utils.AALogUtil;
import com.tencent.ehe.utils.HandlerUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tencent.trpcprotocol.ehe.user_service.user_auth.UserAuthPB;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import cloud.almetro.GameInnerLoginHelper;

import lg.LoginParams;


public class QQLoginEngine {
    /**
     * Written only inside the synchronized getInstance, so exactly one engine is created per
     * process.
     */
    private static volatile QQLoginEngine sInstance;

    private final Tencent tencent;

    /**
     * An empty value selects the direct token path in handleLoginResponse, and a non-empty value
     * selects the proxy path. The field starts as null, which TextUtils.isEmpty treats as empty.
     */
    private String proxyId;
    /**
     * Set by each login method before the SDK starts. Its ordinal is persisted once a login
     * succeeds, and checkLogin reads that ordinal back.
     */
    private QQLoginModel loginModel = QQLoginModel.UNKNOWN;
    /**
     * Sent with every onAuthFinish result. The two check methods ignore it and report fixed types
     * instead.
     */
    private UserAuthPB.LoginUserType loginUserType = UserAuthPB.LoginUserType.QQ;

    /**
     * Replaced on every login call and still null before the first one, so each notify path checks
     * both the reference and its referent.
     */
    private WeakReference<AuthFinishListener> loginCallback;

    private QQLoginEngine() {
        Tencent.setIsPermissionGranted(true);
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", AABaseApplication.self(),
                "com.tencent.ehe.download.installer.fileprovider");
        AALogUtil.info("EHELogin_S_QQLoginEngine", "QQLoginEngine init");
    }

    /**
     * The parameter shadows the loginCallback field and is a strong reference. It is called only
     * from onComplete with a JSONObject; cancel, error and warning only log.
     */
    private void checkNormalLogin(MiniGameService.LoginCallback loginCallback) {
        if (tencent == null) {
            return;
        }

        // Restores the stored token and openId into the SDK before asking it to verify them.
        tencent.setAccessToken(LoginUtils.getAccessToken(), LoginUtils.getAccessTokenExpire());
        tencent.setOpenId(LoginUtils.getOpenId());
        tencent.checkLogin(new IUiListener() {
            @Override
            public void onCancel() {
                AALogUtil.fatal("EHELogin_S_QQLoginEngine", "checkNormalLogin onCancel");
            }

            @Override
            public void onComplete(Object response) {
                if (response instanceof JSONObject) {
                    // optInt returns 0 when "ret" is absent, so a reply with no "ret" key counts
                    // as success here.
                    int ret = ((JSONObject) response).optInt("ret");
                    AALogUtil.fatal("EHELogin_S_QQLoginEngine", "checkNormalLogin result: " + response + ", ret = " + ret);
                    // On success, the auth-ready broadcast waits 8 s. On failure, stored login
                    // data is wiped before the callback sees ret.
                    if (ret == 0) {
                        HandlerUtils.getMainHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AALogUtil.error("EHELogin_S_QQLoginEngine", "checkNormalLogin self update");
                                Intent intent = new Intent("com.tencent.ehe.check.wx.auth.ready");
                                LocalBroadcastManager.getInstance(AABaseApplication.getGlobalContext()).sendBroadcast(intent);
                            }
                        }, 8000);
                    } else {
                        LoginUtils.clearTicket();
                    }

                    if (loginCallback != null) {
                        // Reports QQ_CLIENT whatever loginUserType holds, and checkServerSideLogin
                        // reports QQ.
                        loginCallback.onLoginResult(UserAuthPB.LoginUserType.QQ_CLIENT, ret);
                    }
                }

            }

            @Override
            public void onError(UiError uiError) {
                AALogUtil.fatal("EHELogin_S_QQLoginEngine", "checkNormalLogin onError: " + uiError.toString());
            }

            @Override
            public void onWarning(int i) {
                AALogUtil.fatal("EHELogin_S_QQLoginEngine", "checkNormalLogin onWarning");
            }
        });
    }

    /**
     * No remote check is made. It always reports QQ with 0 and schedules the same 8 s broadcast.
     */
    private void checkServerSideLogin(MiniGameService.LoginCallback loginCallback) {
        HandlerUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AALogUtil.error("EHELogin_S_QQLoginEngine", "check self update");
                Intent intent = new Intent("com.tencent.ehe.check.wx.auth.ready");
                LocalBroadcastManager.getInstance(AABaseApplication.getGlobalContext()).sendBroadcast(intent);
            }
        }, 8000);

        if (loginCallback != null) {
            loginCallback.onLoginResult(UserAuthPB.LoginUserType.QQ, 0);
        }
    }

    /**
     * The method is synchronized, so two threads calling at once cannot each build an engine.
     */
    public static synchronized QQLoginEngine getInstance() {
        if (sInstance == null) {
            sInstance = new QQLoginEngine();
        }
        return sInstance;
    }

    /**
     * Accepts a JSONObject as is, or a String holding JSON text. Any other type, null or malformed
     * text gives null.
     */
    private JSONObject parseJson(@Nullable Object object) {
        try {
            if (object instanceof JSONObject) {
                return (JSONObject) object;
            } else if (object instanceof String) {
                return new JSONObject((String) object);
            }
        } catch (Exception e) {
            // The only exception expected here is the JSONException that new JSONObject throws for
            // malformed text.
            return null;
        }
        return null;
    }

    private void handleLoginResponse(@Nullable Object response) {
        // isResponseValid parses the response, and parseJson parses it again below. A String
        // response is therefore parsed twice, or three times when this log line runs.
        AALogUtil.info("EHELogin_S_QQLoginEngine", "Handle Login Response,  isRespValid: " + isResponseValid(response));
        // A missing, unparseable or empty JSON response ends as -10000.
        if (!isResponseValid(response)) {
            AALogUtil.fatal("EHELogin_S_QQLoginEngine", "onLoginFail:onComplete response is invalid, errorCode: -10000");
            notifyLoginError(-10000);
            return;
        }

        try {
            JSONObject jsonResp = parseJson(response);
            if (jsonResp == null) {
                return;
            }
            // resp is only logged, and no branch depends on it. A reply with a non-zero "ret"
            // still goes on to the token checks below.
            int resp = jsonResp.optInt("ret");
            AALogUtil.fatal("EHELogin_S_QQLoginEngine", "sdk return data, resp: " + resp + ", proxyId is null? " + TextUtils.isEmpty(proxyId));
            // A non-empty proxyId selects the proxy path. Only proxy_code is stored there, and no
            // onLoginResult is sent from here.
            if (!TextUtils.isEmpty(proxyId)) {
                // 接入层登录
                handleProxyResponse(jsonResp);
                // The boolean from handleProxyResponse is ignored, so a missing proxy code
                // produces no error callback.
                return;
            }

            // getString throws if a key is absent, which lands in the catch below as -10002.
            String accessToken = jsonResp.getString("access_token");
            // expires_time must exist, because getString throws otherwise, but unlike the three
            // values checked below it may be empty.
            String expiresIn = jsonResp.getString("expires_in");
            String expiresTime = jsonResp.getString("expires_time");
            String openId = jsonResp.getString("openid");
            if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(expiresIn)
                    || TextUtils.isEmpty(openId)) {
                AALogUtil.error("EHELogin_S_QQLoginEngine",
                        "onLoginFail:onComplete token or expires or openId is empty, errorCode: -10001");
                notifyLoginError(-10001);
                return;
            }

            // The SDK token is applied before pf and pay_token are read. If either is missing,
            // these stay set while the caller still gets -10002.
            LoginUtils.setAccessTokenExpire(expiresIn);
            tencent.setAccessToken(accessToken, expiresIn);
            tencent.setOpenId(openId);

            String pf = jsonResp.getString("pf");
            String payToken = jsonResp.getString("pay_token");
            // loginModel is persisted by ordinal. Reordering QQLoginModel changes the meaning of
            // values already stored.
            LoginUtils.saveTicket(loginModel.ordinal(), openId, accessToken, pf, payToken);
            // Stored after saveTicket, so an exception from saveTicket leaves the previous expiry
            // in place.
            LoginUtils.setTokenExpires(expiresTime);

            // The same delayed auth-ready broadcast that both check methods schedule, sent only
            // after the ticket has been saved.
            HandlerUtils.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AALogUtil.fatal("EHELogin_S_QQLoginEngine", "check self update");
                    Intent intent = new Intent("com.tencent.ehe.check.wx.auth.ready");
                    LocalBroadcastManager.getInstance(AABaseApplication.getGlobalContext()).sendBroadcast(intent);
                }
            }, 8000);

            // The callback is held weakly. If the caller has been collected, the result is dropped
            // silently.
            if (loginCallback != null && loginCallback.get() != null) {
                // Success is reported as code 0 with the raw access token. The pay token and pf go
                // only to storage.
                loginCallback.get().onAuthFinish(loginUserType, 0, null, accessToken);
            }
        } catch (Exception e) {
            AALogUtil.error("EHELogin_S_QQLoginEngine", "onLoginFail onComplete errorMsg: " + e.getMessage()
                    + "errorCode: -10002");
            notifyLoginError(-10002);
        }
    }

    /**
     * Returns true only when a non-empty proxy code was stored. optString returns "" for absent
     * keys, so a reply with no proxy_code passes an empty code on and writes nothing.
     */
    private boolean handleProxyResponse(JSONObject jsonResp) throws JSONException {
        String proxyCode = jsonResp.optString("proxy_code");
        String expiresTime = jsonResp.optString("expires_time");
        // The login code is handed over even when empty. Storage is only written for a non-empty
        // code.
        GameInnerLoginHelper.INSTANCE.setLoginCode(ICGLoginHelper.GameInnerLoginPlatform.QQ, proxyCode);
        if (!TextUtils.isEmpty(proxyCode)) {
            LoginUtils.setLoginModel(loginModel.ordinal());
            LoginUtils.saveProxyCode(proxyId, proxyCode);
            LoginUtils.saveProxyExpiresTime(proxyId, expiresTime);
            return true;
        }

        return false;
    }

    private boolean isResponseValid(@Nullable Object response) {
        JSONObject jsonResponse = parseJson(response);
        // length() > 0 rejects an empty object, so a "{}" reply is treated like null and ends as
        // -10000.
        return jsonResponse != null && jsonResponse.length() > 0;
    }

    /**
     * Errors always carry an empty token, and the SDK error codes, the activity result codes and
     * the -1000x codes all arrive through this one method.
     */
    private void notifyLoginError(int errorCode) {
        if (loginCallback != null && loginCallback.get() != null) {
            loginCallback.get().onAuthFinish(loginUserType, errorCode, null, "");
        }
    }

    private void notifyLoginCancel() {
        if (loginCallback != null && loginCallback.get() != null) {
            // Cancel is reported as -1. handleActivityResult never sends -1 through
            // notifyLoginError, because a result code of -1 goes to the SDK instead.
            loginCallback.get().onAuthFinish(loginUserType, -1, null, "");
        }
    }

    /**
     * One listener serves all three login modes. onWarning notifies nobody, so a warning alone
     * leaves the caller without a result.
     */
    IUiListener qqLoginListener = new IUiListener() {
        @Override
        public void onCancel() {
            AALogUtil.info("EHELogin_S_QQLoginEngine", "mQQLoginListener onCancel");
            notifyLoginCancel();
        }

        @Override
        public void onComplete(Object response) {
            AALogUtil.info("EHELogin_S_QQLoginEngine", "mQQLoginListener onComplete");
            handleLoginResponse(response);
        }

        @Override
        public void onError(UiError uiError) {
            AALogUtil.info("EHELogin_S_QQLoginEngine", "mQQLoginListener onError: " + uiError.toString());
            // The SDK's own error code is passed through unchanged, so callers see SDK codes and
            // the local -1000x codes on the same channel.
            notifyLoginError(uiError.errorCode);
        }

        @Override
        public void onWarning(int i) {
            AALogUtil.info("EHELogin_S_QQLoginEngine", "mQQLoginListener onWarning, i = " + i);
        }
    };

    public void checkLogin(MiniGameService.LoginCallback loginCallback) {
        // Only NORMAL and SERVER_SIDE are checked. For UNKNOWN or PROXY, the callback is never
        // invoked.
        int model = LoginUtils.getLoginModel();
        if (model == QQLoginModel.NORMAL.ordinal()) {
            checkNormalLogin(loginCallback);
        } else if (model == QQLoginModel.SERVER_SIDE.ordinal()) {
            checkServerSideLogin(loginCallback);
        }
    }

    /**
     * Must be called with the activity result of the login activity. For request codes other than
     * the two below, the result is only logged and the pending listener never hears back.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        AALogUtil.info("EHELogin_S_QQLoginEngine",
                "-->onActivityResult " + requestCode + " resultCode=" + resultCode);
        // 11101: 登录请求, 10102: appbar 请求
        if (requestCode == 11101 ||
                requestCode == 10102) {
            // -1 is Activity.RESULT_OK. 0 is reported as a cancel. Any other result code is
            // passed through as the error code.
            if (resultCode == -1) {
                // The SDK decodes the intent and answers through qqLoginListener, which leads on
                // to handleLoginResponse.
                Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
            } else {
                AALogUtil.fatal("EHELogin_S_QQLoginEngine",
                        "onLoginFail onError detail cancel, requestCode: " + requestCode + (data != null ? data.getExtras() : "bundle_empty"));
                if (resultCode == Activity.RESULT_CANCELED) {
                    notifyLoginCancel();
                } else {
                    // For example, a result code of 1 reaches the listener as onAuthFinish(type,
                    // 1, null, "").
                    notifyLoginError(resultCode);
                }
            }
        } else {
            AALogUtil.fatal("EHELogin_S_QQLoginEngine",
                    "onLoginFail onError detail cancel, requestCode: " + requestCode + (data != null ? data.getExtras() : "bundle_empty"));
        }
    }

    /**
     * Returns -1 when it cannot start. Otherwise it returns whatever tencent.login returns, and
     * the result arrives later through handleActivityResult.
     */
    public int loginNormal(Activity activity, AuthFinishListener callback) {
        if (activity == null || tencent == null) {
            AALogUtil.info("EHELogin_S_QQLoginEngine", "login error, activity: " + activity + ", tencent: " + tencent);
            return -1;
        }

        // Cleared so that handleLoginResponse takes the direct token path, not the proxy path.
        proxyId = "";
        loginModel = QQLoginModel.NORMAL;
        HashMap<String, Object> params = new HashMap<>();
        params.put(LoginParams.KEY_SCOPE, "all");
        // App auth is turned on here and off for proxy login.
        params.put(LoginParams.KEY_USE_APP_AUTH, true);

        AALogUtil.info("EHELogin_S_QQLoginEngine", "start login by normalLogin");
        loginCallback = new WeakReference<>(callback);
        return tencent.login(activity, qqLoginListener, params);
    }

    /**
     * If proxyId is empty, loginModel is still PROXY but the response takes the direct token path.
     * The ticket is then saved with the PROXY ordinal, and checkLogin later skips it.
     */
    public int loginWithProxy(Activity activity, String proxyId, String proxyToken, AuthFinishListener callback) {
        if (activity == null || tencent == null) {
            AALogUtil.info("EHELogin_S_QQLoginEngine", "login proxy error, activity: " + activity + ", tencent: " + tencent);
            return -1;
        }

        // A non-empty proxyId routes the eventual response to handleProxyResponse.
        this.proxyId = proxyId;
        loginModel = QQLoginModel.PROXY;
        HashMap<String, Object> params = new HashMap<>();
        params.put(LoginParams.KEY_PROXY_ID, proxyId);
        params.put(LoginParams.KEY_SCOPE, "all");
        params.put(LoginParams.KEY_USE_APP_AUTH, false);

        // The proxy token parameter is added only when present.
        if (!TextUtils.isEmpty(proxyToken)) {
            params.put("key_proxy_token", proxyToken);
        }

        AALogUtil.info("EHELogin_S_QQLoginEngine", "start login with proxy id, proxyId=" + proxyId);
        loginCallback = new WeakReference<>(callback);
        return tencent.login(activity, qqLoginListener, params);
    }

    /**
     * Takes no parameter map. Scope "all" is passed straight to loginServerSide, and a successful
     * answer saves a ticket just as normal login does.
     */
    public int loginServerSide(Activity activity, AuthFinishListener callback) {
        if (activity == null || tencent == null) {
            AALogUtil.info("EHELogin_S_QQLoginEngine", "login error, activity: " + activity + ", tencent: " + tencent);
            return -1;
        }

        proxyId = "";
        loginModel = QQLoginModel.SERVER_SIDE;
        AALogUtil.info("EHELogin_S_QQLoginEngine", "start login by loginServerSide");
        loginCallback = new WeakReference<>(callback);
        return tencent.loginServerSide(activity, "all", qqLoginListener);
    }

    /**
     * Clears SDK state and the stored ticket. loginModel, proxyId and loginCallback keep their
     * values until the next login call replaces them.
     */
    public void logout() {
        AALogUtil.info("EHELogin_S_QQLoginEngine", "qq logout!!!");
        if (tencent != null) {
            tencent.logout(AABaseApplication.self());
        }

        LoginUtils.clearTicket();
    }

    /**
     * Affects only later onAuthFinish calls. The type is read when a result arrives, not when
     * login starts.
     */
    public void setLoginUserType(UserAuthPB.LoginUserType loginUserType) {
        this.loginUserType = loginUserType;
    }

    /**
     * Ordinals are stored through LoginUtils. Append new values; do not reorder.
     */
    public enum QQLoginModel {
        UNKNOWN,
        NORMAL,
        SERVER_SIDE,
        PROXY
    }
}
