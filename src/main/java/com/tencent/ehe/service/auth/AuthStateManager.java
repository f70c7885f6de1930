/*
 * Singleton that starts QQ or WeChat sign-in, turns the returned auth code into a server login,
 * and signs out by whichever login type the user session records. Each login entry point stores
 * its caller's LoginCallback in a shared field, then hands this object to the SDK as the
 * AuthFinishListener. onAuthFinish later reads that field, runs LoginService and reports back with
 * status 0. Logout reports with status 1. Login state is read from UserSession and SettingsUtils.
 */
package com.tencent.ehe.service.auth;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.tencent.ehe.base.AABaseApplication;
import com.tencent.ehe.model.LoginInfoModel;
import com.tencent.ehe.model.UserInfoModel;
import com.tencent.ehe.service.miniprogram.AuthFinishListener;
import com.tencent.ehe.service.miniprogram.MiniGameService;
import com.tencent.ehe.service.miniprogram.WXLoginService;
import com.tencent.ehe.utils.AALogUtil;
import com.tencent.ehe.utils.GsonUtil;
import com.tencent.ehe.utils.HandlerUtils;
import com.tencent.ehe.utils.MmkvUtil;
import com.tencent.ehe.utils.SettingsUtils;
import com.tencent.ehe.utils.ToastUtils;
import com.tencent.ehe.wxapi.WXEntryActivity;
import com.tencent.trpcprotocol.ehe.user_service.user_auth.UserAuthPB.LoginUserType;

import account.LogoutService;
import account.UserSession;
import app.lifecycle3.ActivityMonitor;
import push.AppSessionHelper;
import vf.ResetHelper;

import java.util.concurrent.atomic.AtomicBoolean;

public class AuthStateManager implements AuthFinishListener {

    /**
     * Only one callback is held, so starting a second login before the first auth finishes
     * replaces the earlier caller's callback.
     */
    private LoginCallback listener; // 最新一次登录的回调监听
    private AtomicBoolean requestAllowed = new AtomicBoolean(true);

    /**
     * Gate that lets through at most one login per second. The compareAndSet flips the flag from
     * true to false exactly once, and the main-thread task posted here sets it back after 1000 ms.
     * For example, auth results at 0 ms and 400 ms: the first gets true, the second gets false.
     */
    private boolean acquireLoginPermit() {
        // 成功获取许可后，1秒内的重复调用不再通过
        if (requestAllowed.compareAndSet(true, false)) {
            HandlerUtils.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestAllowed.set(true);
                }
            }, 1000L);
            return true;
        }

        return false;
    }

    /**
     * Login results always carry status 0. Only ret 0 marks the app session as logged in; the
     * callback still gets every ret and msg as they are.
     */
    private void finishLogin(LoginCallback listener, int ret, String msg, LoginInfoModel loginInfoModel) {
        if (ret == 0) {
            AppSessionHelper.onLoggedIn(AABaseApplication.self());
        }
        if (listener != null) {
            listener.onResult(this, 0, ret, msg);
        }
    }

    /**
     * Server-side QQ check, chosen when the MMKV flag is false; it uses the QQ login type rather
     * than QQ_CLIENT.
     */
    private void loginQqServerSide(LoginCallback listener) {
        QQLoginEngine engine = QQLoginEngine.getInstance();
        engine.setLoginUserType(LoginUserType.QQ);
        this.listener = listener;
        engine.loginServerSide(ActivityMonitor.getResumedActivity(), this);
    }

    @Override
    public void onAuthFinish(@Nullable LoginUserType loginUserType, int errorCode, @Nullable String errorMsg, @Nullable String authCode) {
        // Copied to a local before the field is cleared, because the LoginService callback runs
        // later and must still reach this caller.
        LoginCallback listener = this.listener;
        AALogUtil.info(TAG, "OnWxAuthResult is called, error code is " + errorCode
                + ", auth code is empty? " + (authCode == null || authCode.isEmpty())
                + ", errMsg code is " + errorMsg
                + ", loginStateChanged no null " + (listener != null));
        // Only a zero error code with a non-empty auth code goes on to a server login; anything
        // else goes down the failure path.
        if (errorCode == 0 && authCode != null && !authCode.isEmpty()) {
            // A throttled call returns here without calling the listener or clearing the field.
            if (!acquireLoginPermit()) {
                // 此次登录调用被取消
                AALogUtil.info(TAG, "the loginService is cancel: 1秒内登录请求重入--");
                return;
            }

            LoginService loginService = new LoginService();
            AALogUtil.info(TAG, "the loginService is going to called!");
            loginService.login(loginUserType, authCode, (ret, msg, loginInfoModel) -> {
                finishLogin(listener, ret, msg, loginInfoModel);
            });
            // Cleared once the server login has started, so a later auth result cannot reuse this
            // caller's callback. The failure path below leaves the field set.
            this.listener = null;
            return;
        }
        AALogUtil.debug(TAG, "the auth error code is " + (errorCode));
        if (errorMsg != null && !errorMsg.isEmpty()) {
            // Posted to the main handler because the toast needs the UI thread and this callback's
            // thread is not fixed here.
            HandlerUtils.getMainHandler().post(() -> showToast(errorMsg));
        }

        if (listener != null) {
            listener.onResult(AuthStateManager.this, 0, errorCode, "Auth failed");
        }
    }

    public String getUserInfo() {
        UserInfoModel userInfoModel = SettingsUtils.getUserInfo();
        return GsonUtil.toJson(userInfoModel);
    }

    // 使用登录类型退出
    public void logout(LoginCallback listener) {
        // A null login type or any other type matches neither branch, so nothing is logged out and
        // the listener is never called.
        LoginUserType loginType = UserSession.getInstance().getLoginType();
        if (isWxType(loginType)) {
            logoutWx(listener);
        } else if (isQqType(loginType)) {
            logoutQq(listener);
        }
    }

    public void logoutQq(LoginCallback listener) {
        QQLoginEngine qqLoginEngine = QQLoginEngine.getInstance();
        if (qqLoginEngine == null) {
            return;
        }
        // The SDK session is ended first, then the account logout and the reset run. The same
        // order is used in logoutWx.
        qqLoginEngine.logout();

        LogoutService logoutService = new LogoutService();
        logoutService.logout();
        ResetHelper.reset();

        if (listener != null) {
            // Logout reports status 1 with result 0 and an empty message.
            listener.onResult(AuthStateManager.this, 1, 0, "");
        }
    }

    public void logoutWx(LoginCallback listener) {
        MiniGameService miniGameService = MiniGameService.getInstance();
        if (miniGameService == null) {
            return;
        }

        miniGameService.logout();

        LogoutService logoutService = new LogoutService();
        logoutService.logout();
        ResetHelper.reset();

        if (listener != null) {
            listener.onResult(AuthStateManager.this, 1, 0, "");
        }
    }

    public boolean isQqLogin() {
        LoginUserType loginType = UserSession.getInstance().getLoginType();
        if (loginType == null) {
            return false;
        } else {
            return isQqType(loginType);
        }
    }

    public boolean isLoggedIn() {
        // Three checks run in order: a stored login, then a valid access token, then the session's
        // own logged-in flag. Each early failure is logged with its reason.
        if (!SettingsUtils.isLoggedIn()) {
            AALogUtil.info(TAG, "用户未登录, uin为空");
            return false;
        } else if (!isAccessTokenValid()) {
            AALogUtil.info(TAG, "access token过期或无效");
            return false;
        } else {
            return isTokenValid();
        }
    }

    public boolean isWxLogin() {
        LoginUserType loginType = UserSession.getInstance().getLoginType();
        if (loginType == null) {
            return false;
        } else {
           return isWxType(loginType);
        }
    }

    public void loginQq(LoginCallback listener) {
        // The MMKV flag defaults to true, so the client SDK login is used unless the flag has been
        // stored as false.
        if (isQqLoginBySdkCheck()) {
            loginQqClient(listener);
        } else {
            loginQqServerSide(listener);
        }
    }

    public void loginQqClient(LoginCallback listener) {
        QQLoginEngine engine = QQLoginEngine.getInstance();
        engine.setLoginUserType(LoginUserType.QQ_CLIENT);
        this.listener = listener;
        engine.loginNormal(ActivityMonitor.getResumedActivity(), this);
    }

    public void loginWxAuth(LoginCallback listener) {
        MiniGameService miniGameService = MiniGameService.getInstance();
        // Without a MiniGameService instance this returns before storing the listener, so the
        // caller never hears back.
        if (miniGameService == null) {
            AALogUtil.debug(TAG, "the mini game service instance is null!");
            return;
        }

        this.listener = listener;
        WXLoginService.INSTANCE.startWxLogin(this);
    }

    public void loginWxApp(LoginCallback listener) {
        this.listener = listener;
        WXLoginService.INSTANCE.login(this, WXEntryActivity.LoginType.WX_LOGIN);
    }

    /**
     * QQ登录是走sdk检测还是服务端检测
     * @return true -- sdk check; false -- server side check
     */
    private boolean isQqLoginBySdkCheck() {
        return MmkvUtil.getBooleanWithDefault("qq_login_by_sdk_check", true);
    }

    private boolean isQqType(LoginUserType loginUserType) {
        return loginUserType == LoginUserType.QQ || loginUserType == LoginUserType.QQ_CLIENT;
    }

    private boolean isWxType(LoginUserType loginUserType) {
        return loginUserType == LoginUserType.WX;
    }

    private static void showToast(String content) {
        Activity activity = ActivityMonitor.getResumedActivity();
        ToastUtils.showToast(activity, content);
    }

    public static AuthStateManager getInstance() {
        return INSTANCE;
    }

    public boolean isAccessTokenValid() {
        return UserSession.getInstance().hasValidAccessToken();
    }

    public boolean isTokenValid() {
        return UserSession.getInstance().isLoggedIn();
    }

    public interface LoginCallback {
        /**
         * status is 0 for login results and 1 for logout. result is the error or server code,
         * where 0 means success.
         */
        void onResult(AuthStateManager manager, int status, int result, String msg);
    }

    private AuthStateManager() {
    }


    /**
     * Created eagerly when the class initialises; the private constructor leaves this as the only
     * instance.
     */
    static final AuthStateManager INSTANCE = new AuthStateManager();

    private static final String TAG = "EHELogin_S_AuthStateManager";
}
