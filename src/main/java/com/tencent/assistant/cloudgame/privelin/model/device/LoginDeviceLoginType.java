/*
 * Maps the SDK login platform to the numeric login type that LoginDevice requests carry.
 */
package com.tencent.assistant.cloudgame.privelin.model.device;

import com.tencent.assistant.cloudgame.api.login.ICGLoginHelper;

/**
 * LoginDevice登陆类型
 */
public class LoginDeviceLoginType {
    //默认登录态类型
    public static final int LOGIN_DEVICE_LOGIN_DEFAULT_TYPE = 0;
    //QQ登录类型，openid登录态
    public static final int LOGIN_DEVICE_LOGIN_QQ_OPENID_TYPE = 3;
    //QQ登录类型，uin登录态
    public static final int LOGIN_DEVICE_LOGIN_QQ_TYPE = 1;
    //微信登录类型
    public static final int LOGIN_DEVICE_LOGIN_WX_TYPE = 2;

    private LoginDeviceLoginType() {
    }

    /**
     * The codes do not follow enum order: QQ_UIN gives 1, both QQ openid logins give 3, both
     * WeChat logins give 2, and any other platform gives 0. A null platform throws
     * NullPointerException from the switch.
     */
    public static int changeLoginType2LoginDeviceLoginType(ICGLoginHelper.LoginPlatform loginPlatform) {
        switch (loginPlatform) {
            case QQ_UIN:
                return LOGIN_DEVICE_LOGIN_QQ_TYPE;
            case QQ_LOGIN:
            case QQ_PROXY_LOGIN:
                return LOGIN_DEVICE_LOGIN_QQ_OPENID_TYPE;
            case WX_LOGIN:
            case WX_PROXY_LOGIN:
                return LOGIN_DEVICE_LOGIN_WX_TYPE;
            default:
                return LOGIN_DEVICE_LOGIN_DEFAULT_TYPE;
        }
    }
}
