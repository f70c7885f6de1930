/*
 * Holds a user id, a token and a hang-up support flag, and checks that the id and token are both
 * present.
 */
package com.tencent.assistant.zennorio.api.bean;

import android.text.TextUtils;

public class CGProviderIdentity {

    /**
     * Both strings are empty here, so this shared default always fails isValid.
     */
    public static final CGProviderIdentity DEFAULT_PROVIDER_IDENTITY = new CGProviderIdentity();

    private String userId = "";
    private String userToken = "";
    private boolean isSupportHangUp = false;

    /**
     * Returns true only when the identity is non-null and both the id and token are non-empty.
     * isSupportHangUp plays no part in the check.
     */
    public static boolean isValid(CGProviderIdentity providerIdentity) {
        if (providerIdentity == null) {
            return false;
        }

        return !TextUtils.isEmpty(providerIdentity.getUserId())
                && !TextUtils.isEmpty(providerIdentity.getUserToken());
    }

    public String getUserId() {
        return userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public boolean isSupportHangUp() {
        return isSupportHangUp;
    }

    public void setSupportHangUp(boolean supportHangUp) {
        this.isSupportHangUp = supportHangUp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * A null token is stored as is and makes isValid return false.
     */
    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    @Override
    public String toString() {
        return "CGProviderIdentity{" +
                "userId='" + userId + '\'' +
                ", userToken='" + userToken + '\'' +
                ", isSupportHangUp=" + isSupportHangUp +
                '}';
    }

}
