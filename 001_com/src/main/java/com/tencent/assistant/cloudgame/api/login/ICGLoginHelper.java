package com.tencent.assistant.cloudgame.api.login;

import android.os.Bundle;

import com.tencent.assistant.cloudgame.api.errcode.CGError;

/**
 * The host app's login, as the cloud-game SDK sees it: who is logged in, a login on demand and the
 * login inside a running cloud game.
 */
public interface ICGLoginHelper {

    LoginUserInfo getPlatformSimpleLoginInfo();

    boolean login(Bundle bundle, CGLoginCallback callback);

    void gameInnerLogin(GameInnerLoginPlatform platform, CGGameInnerLoginCallback callback);

    void gameInnerLoginInnerError(GameInnerLoginPlatform platform, CGError error);

    LoginUserInfo getInjectGameSimpleLoginInfo();

    boolean isMobileQQLogin();

    boolean isWeChatLogin();

    default LoginUserInfo getLoginUserInfo() {
        return getPlatformSimpleLoginInfo();
    }

    default LoginUserInfo getSimpleLoginInfo() {
        return getPlatformSimpleLoginInfo();
    }

    default LoginUserInfo getUserInfo() {
        return getPlatformSimpleLoginInfo();
    }

    enum LoginPlatform {
        DEFAULT_TYPE,
        QQ_LOGIN,
        WX_LOGIN,
        QQ_UIN
    }

    enum GameInnerLoginPlatform {
        UN_KNOWN,
        QQ,
        WX
    }
}
