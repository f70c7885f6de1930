/*
 * Holds one login snapshot filled through its Builder, and its static checks decide what counts as
 * logged in: a platform other than DEFAULT_TYPE plus a non-empty open id. Several names share one
 * field: getToken, getAuthKey and setAuthKey use the access token, getUserId and setUserId the
 * open id, and getLoginPlatform the platform, so setting one alias overwrites the other.
 */
package com.tencent.assistant.cloudgame.api.login;

import android.text.TextUtils;

/**
 * The account the host app is logged in with: its platform (QQ or WeChat), ids and token.
 */
public class LoginUserInfo {

    /**
     * Starts as DEFAULT_TYPE, which isLoggedIn treats as not logged in even when an open id is
     * set.
     */
    private ICGLoginHelper.LoginPlatform platform = ICGLoginHelper.LoginPlatform.DEFAULT_TYPE;
    private String accessToken;
    private String appId;
    private String openId;
    private String uin;
    private String authProxyCode;

    public static boolean isLoggedIn(LoginUserInfo info) {
        // For example, platform WX_LOGIN with an empty open id is not logged in, and a null info
        // gives false rather than throwing.
        return info != null && info.platform != ICGLoginHelper.LoginPlatform.DEFAULT_TYPE
                && !TextUtils.isEmpty(info.openId);
    }

    public static boolean isQqLogin(LoginUserInfo info) {
        // Both QQ_LOGIN and QQ_UIN count as QQ, while WX_LOGIN is the only WeChat value.
        return info != null && (info.platform == ICGLoginHelper.LoginPlatform.QQ_LOGIN
                || info.platform == ICGLoginHelper.LoginPlatform.QQ_UIN);
    }

    public static boolean isWxLogin(LoginUserInfo info) {
        return info != null && info.platform == ICGLoginHelper.LoginPlatform.WX_LOGIN;
    }

    /** QQ is the primary account type, WeChat the secondary one. */
    public static boolean isPrimaryAccount(LoginUserInfo info) {
        return isQqLogin(info);
    }

    public static boolean isSecondaryAccount(LoginUserInfo info) {
        return isWxLogin(info);
    }

    public ICGLoginHelper.LoginPlatform getPlatform() {
        return platform;
    }

    public ICGLoginHelper.LoginPlatform getLoginPlatform() {
        return platform;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getToken() {
        return accessToken;
    }

    public String getAppId() {
        return appId;
    }

    public String getOpenId() {
        return openId;
    }

    /** The user's id at the platform is the open id. */
    public String getUserId() {
        return openId;
    }

    public String getUin() {
        return uin;
    }

    /** The platform's access token is the key the user's identity is checked with. */
    public String getAuthKey() {
        return accessToken;
    }

    public String getAuthProxyCode() {
        return authProxyCode;
    }

    @Override
    public String toString() {
        // Leaves out the token, uin and proxy code.
        return "LoginUserInfo{platform=" + platform + ", appId='" + appId + "', openId='" + openId + "'}";
    }

    public static class Builder {
        /**
         * build() returns this same instance, so setters called after build() still change the
         * built object.
         */
        private final LoginUserInfo info = new LoginUserInfo();

        public Builder setLoginPlatform(ICGLoginHelper.LoginPlatform platform) {
            info.platform = platform;
            return this;
        }

        public Builder setAccessToken(String accessToken) {
            info.accessToken = accessToken;
            return this;
        }

        public Builder setAppId(String appId) {
            info.appId = appId;
            return this;
        }

        public Builder setOpenId(String openId) {
            info.openId = openId;
            return this;
        }

        public Builder setUserId(String userId) {
            // Writes the open id field, so whichever of setOpenId and setUserId runs last wins.
            info.openId = userId;
            return this;
        }

        public Builder setUin(String uin) {
            info.uin = uin;
            return this;
        }

        public Builder setAuthKey(String authKey) {
            // Same field as setAccessToken, and the last call is kept.
            info.accessToken = authKey;
            return this;
        }

        public Builder setAuthProxyCode(String authProxyCode) {
            info.authProxyCode = authProxyCode;
            return this;
        }

        public LoginUserInfo build() {
            return info;
        }
    }
}
