/*
 * Keeps the user's login token and access token in one in-memory UserToken and saves it to MMKV as
 * a parceled byte array under the key "user_token_key_service". ensureTokenLoaded reads that
 * storage once. setToken replaces the values, marks the auth state and saves. logout clears the
 * token and the stored profile, then announces the logout. The token expiry is kept in seconds and
 * the access-token expiry in milliseconds, so the expiry checks divide or add to the wall clock to
 * match each unit.
 */
package com.tencent.ehe.service.auth;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.protobuf.ByteString;
import com.tencent.ehe.base.AABaseApplication;
import com.tencent.ehe.model.UserInfoModel;
import com.tencent.ehe.service.miniprogram.MiniGameService;
import com.tencent.ehe.utils.AALogUtil;
import com.tencent.ehe.widget.api.WidgetManagerService;
import com.tencent.trpcprotocol.ehe.user_service.user_auth.UserAuthPB;

import com.tencent.ehe.utils.MmkvUtil;
import com.tencent.ehe.utils.SettingsUtils;
import com.tencent.raft.raftframework.RAFT;

import app.channel.EheEventChannel;

public class UserTokenService {
    private static final UserTokenService INSTANCE = new UserTokenService();

    private final UserToken userToken = new UserToken();
    /**
     * Set only after loadToken returns without throwing, so a failed load is tried again on the
     * next ensureTokenLoaded call.
     */
    private boolean tokenLoaded = false;

    private void clearLoginInfo() {
        AALogUtil.info("EHELogin_S_UserToken", "clearLoginInfo");
        AuthStateHolder.INSTANCE.setAuthState(false);
        MmkvUtil.putString("login_status", "0");

        // Profile fields are blanked and saved only when a profile exists. The widget notification
        // and the WeChat auth flag reset happen either way.
        UserInfoModel userInfo = SettingsUtils.getUserInfo();
        if (userInfo != null) {
            userInfo.setNickname("");
            userInfo.setAvatar("");
            userInfo.setUserType(null);
            userInfo.setUin("");
            userInfo.setOpenId("");
            SettingsUtils.saveUserInfo();
        }

        WidgetManagerService widgetManagerService = RAFT.get(WidgetManagerService.class);
        widgetManagerService.onSolutionReady(true);

        MiniGameService.getInstance().setWxAuthOk(false);
    }

    /**
     * Restores the same defaults as the UserToken constructor and saves them at once, so the
     * stored copy also reads as logged out.
     */
    private void clearToken() {
        AALogUtil.info("EHELogin_S_UserToken", "clearToken");
        ByteString emptyByteString = ByteString.EMPTY;
        userToken.token = emptyByteString;
        userToken.expireTime = 0;
        userToken.loginUserType = UserAuthPB.LoginUserType.ANONYMOUS;
        userToken.accessToken = emptyByteString;
        userToken.accessTokenExpireTime = 0;
        saveToken();
    }

    private void loadToken() {
        byte[] byteValue =
                MmkvUtil.getBytes("user_token_key_service");
        // A missing array, or one of 0 or 1 bytes, counts as nothing stored, and the in-memory
        // defaults stay.
        if (byteValue != null && byteValue.length > 1) {
            UserToken readToken =
                    MmkvUtil.bytesToParcelable(byteValue, UserToken.CREATOR);
            // Both tokens must be non-empty for the stored values to be used. The fields are
            // copied into the existing userToken object rather than replacing it.
            if (readToken != null && readToken.token.size() > 0 && readToken.accessToken.size() > 0) {
                AALogUtil.info("EHELogin_S_UserToken", "Read Token: the token size is {" + readToken.token.size() + "}, the" +
                        " expire is " + readToken.expireTime);
                userToken.token = readToken.token;
                userToken.expireTime = readToken.expireTime;
                userToken.loginUserType = readToken.loginUserType;
                userToken.accessToken = readToken.accessToken;
                userToken.accessTokenExpireTime = readToken.accessTokenExpireTime;
            } else {
                AALogUtil.warn("EHELogin_S_UserToken", "Read Token: the token object is null!");
            }
        }
    }

    /**
     * The token is cleared and saved before the profile is cleared. Only after both does the
     * "userLogout" event go out, along with an in-process local broadcast "eheLogoutAction".
     */
    public void logout() {
        clearToken();
        clearLoginInfo();

        EheEventChannel.INSTANCE.sendEvent("userLogout", null);

        Intent intent = new Intent();
        intent.setAction("eheLogoutAction");
        LocalBroadcastManager.getInstance(AABaseApplication.getGlobalContext()).sendBroadcast(intent);
    }

    public UserAuthPB.LoginUserType getLoginUserType() {
        // Note: 如果token存在，但是无法解析出来登录类型，按微信登录处理
        if (getToken() != null && !getToken().isEmpty()
                && userToken.loginUserType == UserAuthPB.LoginUserType.ANONYMOUS) {
            // Example: a non-empty token with a stored type of ANONYMOUS returns WX. After
            // clearToken the token is empty, so ANONYMOUS is returned as stored.
            return UserAuthPB.LoginUserType.WX;
        }
        return userToken.loginUserType;
    }

    /**
     * Idempotent once it succeeds. Exceptions from reading or unparceling are printed and not
     * rethrown.
     */
    public void ensureTokenLoaded() {
        if (tokenLoaded) {
            return;
        }

        try {
            this.loadToken();
            tokenLoaded = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void saveToken() {
        // The whole object is written through writeToParcel. Nothing is written when setToken has
        // been given a null token.
        if (userToken.token != null) {
            byte[] byteValue = MmkvUtil.parcelToBytes(userToken);
            MmkvUtil.putBytes("user_token_key_service", byteValue);
        }
    }

    /**
     * accessTokenExpire is in seconds, added to currentTimeMillis in ms. Example: 7200 at time
     * 1,000,000 gives 8,200,000. A null accesstoken keeps the previous access token and its
     * expiry.
     */
    public void setToken(UserAuthPB.LoginUserType loginUserType, ByteString token, long expireTime,
                         ByteString accesstoken, long accessTokenExpire) {
        userToken.loginUserType = loginUserType;
        userToken.token = token;
        // expireTime is stored unchanged, in seconds as isTokenExpired expects, unlike the
        // access-token expiry converted below.
        userToken.expireTime = expireTime;
        if (accesstoken != null) {
            userToken.accessToken = accesstoken;
            long currentTimeMillsMills = System.currentTimeMillis();
            userToken.accessTokenExpireTime = accessTokenExpire * 1000 + currentTimeMillsMills;
        }

        AALogUtil.info("EHELogin_S_UserToken", "Set Token: the token size is {" + userToken.token.size() + "}, the expire" +
                " is " + expireTime);
        AALogUtil.info("EHELogin_S_UserToken", "Set Token: the accesstoken size is {" + userToken.accessToken.size() + "}, "
                + "the " +
                "expire is " + accessTokenExpire);

        // The login state is set before the new token is persisted.
        AuthStateHolder.INSTANCE.setAuthState(true);
        saveToken();
    }

    public static UserTokenService getInstance() {
        return INSTANCE;
    }

    public ByteString getAccessToken() {
        return userToken.accessToken;
    }

    public long getAccessTokenExpireTime() {
        return userToken.accessTokenExpireTime;
    }

    public long getTokenExpireTime() {
        return userToken.expireTime;
    }

    public ByteString getToken() {
        return userToken.token;
    }

    public boolean hasAccessToken() {
        // A null value and an empty value both count as no token. The same rule applies in
        // hasToken below.
        return userToken.accessToken != null && !ByteString.EMPTY.equals(userToken.accessToken);
    }

    public boolean hasToken() {
        return userToken.token != null && !ByteString.EMPTY.equals(userToken.token);
    }

    public boolean isAccessTokenExpiringSoon() {
        // NOTE: access token 10分钟后过期
        return userToken.accessTokenExpireTime < System.currentTimeMillis() + 10 * 60 * 1000;
    }

    /**
     * True only when an access token exists and less than 10 minutes remain before it expires.
     */
    public boolean needsAccessTokenRefresh() {
        return hasAccessToken() && isAccessTokenExpiringSoon();
    }

    /**
     * The server's expired_at is in seconds since 1970, so it is compared with the wall clock.
     */
    public boolean isTokenExpired() {
        // Integer division truncates. With expireTime 5,000, a time of 5,000,999 ms gives 5,000
        // and the token is not expired; 5,001,000 ms gives 5,001 and it is.
        return userToken.expireTime < System.currentTimeMillis() / 1000;
    }

    public boolean isTokenValid() {
        return hasToken() && !isTokenExpired();
    }

    /**
     * Parcel layout is expireTime, token string, login type number, access token string,
     * accessTokenExpireTime. The Parcel constructor must read the fields in exactly this order.
     */
    private static class UserToken implements Parcelable {
        public ByteString token;
        public long expireTime;
        public UserAuthPB.LoginUserType loginUserType;
        public ByteString accessToken;
        public long accessTokenExpireTime;

        public UserToken() {
            this.accessToken = this.token = ByteString.EMPTY;
            this.expireTime = 0;
            this.accessTokenExpireTime = 0;
            this.loginUserType = UserAuthPB.LoginUserType.ANONYMOUS;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeLong(expireTime);
            if (token == null) {
                out.writeString("");
            } else {
                // Each ByteString is written as a UTF-8 string and a null one as "". On reading
                // back, copyFromUtf8 turns the string into bytes again.
                out.writeString(token.toStringUtf8());
            }
            out.writeInt(loginUserType.getNumber());

            if (accessToken == null) {
                out.writeString("");
            } else {
                out.writeString(accessToken.toStringUtf8());
            }
            out.writeLong(accessTokenExpireTime);
        }

        /**
         * Used by loadToken, through MmkvUtil.bytesToParcelable, to rebuild the saved object.
         */
        public static final Parcelable.Creator<com.tencent.ehe.service.auth.UserTokenService.UserToken> CREATOR
                = new Parcelable.Creator<com.tencent.ehe.service.auth.UserTokenService.UserToken>() {
            public com.tencent.ehe.service.auth.UserTokenService.UserToken createFromParcel(Parcel in) {
                return new com.tencent.ehe.service.auth.UserTokenService.UserToken(in);
            }

            public com.tencent.ehe.service.auth.UserTokenService.UserToken[] newArray(int size) {
                return new com.tencent.ehe.service.auth.UserTokenService.UserToken[size];
            }
        };

        protected UserToken(Parcel in) {
            this.expireTime = in.readLong();
            String tokenStr = in.readString();
            this.token = ByteString.copyFromUtf8(tokenStr);

            // 不含ehe时为base64转码的token
            if (!this.token.toStringUtf8().contains("ehe")) {
                // A token string containing "ehe" is kept as read. Any other string is passed
                // through okio's Base64 decoder, and the decoded bytes, read as UTF-8, become the
                // token.
                this.token = ByteString.copyFromUtf8(okio.ByteString.decodeBase64(tokenStr).utf8());
            }

            // Turns the stored enum number back into a LoginUserType, the reverse of getNumber in
            // writeToParcel.
            this.loginUserType = UserAuthPB.LoginUserType.forNumber(in.readInt());

            String accessToken = in.readString();
            // A null string becomes EMPTY, so hasAccessToken reports no access token instead of
            // the field being null.
            if (accessToken != null) {
                this.accessToken = ByteString.copyFromUtf8(accessToken);
            } else {
                this.accessToken = ByteString.EMPTY;
            }
            this.accessTokenExpireTime = in.readLong();
        }
    }
}
