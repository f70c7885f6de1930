package com.tencent.assistant.cloudgame.api.login;

import com.tencent.assistant.cloudgame.api.errcode.CGError;

/**
 * The result of a login that the SDK asked the host app for.
 */
public interface CGLoginCallback {

    void onLoginFailed(ICGLoginHelper.LoginPlatform platform, CGError error);

    default void onLoginFail(ICGLoginHelper.LoginPlatform platform, CGError error) {
        onLoginFailed(platform, error);
    }

    default void onLoginSuccess(ICGLoginHelper.LoginPlatform platform, LoginResult result) {
    }

    default void onLoginCanceled(ICGLoginHelper.LoginPlatform platform) {
    }

    /**
     * What a successful login hands back: the open id and access token of the account.
     */
    class LoginResult {
        public String openId;
        public String accessToken;
    }
}
