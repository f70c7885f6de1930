package com.tencent.assistant.cloudgame.api.login;


/**
 * The result of a login inside a running cloud game.
 */
public interface CGGameInnerLoginCallback {

    void onLoginSuccess(ICGLoginHelper.GameInnerLoginPlatform platform, String code);

    void onLoginFail(ICGLoginHelper.GameInnerLoginPlatform platform, int code, String message);
}
