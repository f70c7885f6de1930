/*
 * Builds the identity sent in a login judge request from LoginUserInfo: the user id plus an
 * AuthInfo holding app id, auth type, user id and auth key. isValid is the gate the manager
 * applies before any request or cache lookup.
 */
package com.tencent.assistant.cloudgame.core.antiaddiction;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.assistant.cloudgame.api.login.ICGLoginHelper;
import com.tencent.assistant.cloudgame.api.login.LoginUserInfo;

public class JudgeLoginParams {

    private String userId;

    private AuthInfo authInfo;

    /**
     * A null login info leaves both fields null, which isValid rejects. The same user id fills
     * both userId and authUserId.
     */
    public JudgeLoginParams(@Nullable LoginUserInfo simpleLoginInfo) {
        if (simpleLoginInfo == null) {
            return;
        }
        this.userId = simpleLoginInfo.getUserId();

        this.authInfo = new AuthInfo(simpleLoginInfo.getAppId(),
                resolveAuthType(simpleLoginInfo),
                simpleLoginInfo.getUserId(),
                simpleLoginInfo.getAuthKey());
    }

    /**
     * Requires a non-empty user id, a non-null authInfo, and a non-empty app id and auth key.
     * authUserId and the auth type are not checked; when built by the constructor, authUserId
     * equals userId.
     */
    public static boolean isValid(JudgeLoginParams params) {
        if (params == null) {
            return false;
        }

        if (TextUtils.isEmpty(params.userId)) {
            return false;
        }

        if (params.authInfo == null) {
            return false;
        }

        return !(TextUtils.isEmpty(params.authInfo.authAppid)
                || TextUtils.isEmpty(params.authInfo.authKey));
    }

    @AntiAddictionManager.JudgeAuthType
    private int resolveAuthType(@NonNull LoginUserInfo simpleLoginInfo) {
        if (simpleLoginInfo.getLoginPlatform() == ICGLoginHelper.LoginPlatform.WX_LOGIN) {
            return AntiAddictionManager.JudgeAuthType.WX;
        } else {
            return AntiAddictionManager.JudgeAuthType.QQ;
        }
    }

    public AuthInfo getAuthInfo() {
        return authInfo;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "JudgeLoginParams{" +
                "userId='" + userId + '\'' +
                ", authInfo=" + authInfo +
                '}';
    }

    /**
     * toString is part of the manager's cache key, so changing its format changes which requests
     * share a cached result.
     */
    public static class AuthInfo {

        private String authAppid;

        @AntiAddictionManager.JudgeAuthType
        private int authUserType;

        private String authUserId;

        private String authKey;


        public AuthInfo(String authAppId, int authUserType, String authUserId, String authKey) {
            this.authAppid = authAppId;
            this.authUserType = authUserType;
            this.authUserId = authUserId;
            this.authKey = authKey;
        }

        public String getAuthAppid() {
            return authAppid;
        }

        public String getAuthKey() {
            return authKey;
        }

        public String getAuthUserId() {
            return authUserId;
        }

        public int getAuthUserType() {
            return authUserType;
        }

        @Override
        public String toString() {
            return "AuthInfo{" +
                    "authAppid='" + authAppid + '\'' +
                    ", authUserType=" + authUserType +
                    ", authUserId='" + authUserId + '\'' +
                    ", authKey='" + authKey + '\'' +
                    '}';
        }
    }
}
