/*
 * Each call looks the login up afresh through the session's helper, with nothing cached, so
 * results follow the host's current state. A missing helper or login info reads as logged out with
 * empty ids.
 */
package com.tencent.assistant.cloudgame.api.login;

import app.zennorio.linker.GameSession;

/**
 * The SDK's view of the host login, read through the session's login helper.
 */
public final class LoginManager {

    private LoginManager() {
    }

    private static LoginUserInfo current() {
        ICGLoginHelper helper = GameSession.getInstance().getLoginHelper();
        return helper == null ? null : helper.getLoginUserInfo();
    }

    public static boolean isLoggedIn() {
        return LoginUserInfo.isLoggedIn(current());
    }

    public static String getOpenId() {
        LoginUserInfo info = current();
        return info == null || info.getOpenId() == null ? "" : info.getOpenId();
    }

    public static String getUserId() {
        LoginUserInfo info = current();
        // The user id is the open id, as LoginUserInfo returns it, so this equals getOpenId().
        return info == null || info.getUserId() == null ? "" : info.getUserId();
    }
}
