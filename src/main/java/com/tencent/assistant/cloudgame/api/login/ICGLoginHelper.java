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

    default boolean isLogin() {
        return LoginUserInfo.isLoggedIn(getLoginUserInfo());
    }

    /** Whether the login in use was restored from the host's cache rather than made now. */
    default boolean isLoginCache() {
        return false;
    }

    enum LoginPlatform {
        DEFAULT_TYPE(0),
        QQ_LOGIN(1),
        WX_LOGIN(2),
        QQ_UIN(3);

        private final int type;

        LoginPlatform(int type) {
            this.type = type;
        }

        /** The user type number the servers take. */
        public int getType() {
            return type;
        }
    }

    enum GameInnerLoginPlatform {
        UN_KNOWN,
        QQ,
        WX
    }
}
