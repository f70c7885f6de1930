/*
 * Holds the app's login tokens in one shared instance and persists them as Parcel bytes in
 * MmkvUtil under user_token_key_service. setToken and resetToken change the in-memory TokenData
 * and write it out, loadToken restores it, and the checks at the end read only the in-memory copy.
 * The ehe expiry stays in server seconds, while the access deadline is in currentTimeMillis
 * milliseconds, and each check compares in the matching unit. clearSession handles the profile and
 * auth flags but not the tokens, so the logout code calls resetToken alongside it.
 */
package account;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.ByteString;
import com.tencent.ehe.model.UserInfoModel;
import com.tencent.ehe.service.auth.AuthStateHolder;
import com.tencent.ehe.service.miniprogram.MiniGameService;
import com.tencent.ehe.utils.AALogUtil;
import com.tencent.ehe.utils.MmkvUtil;
import com.tencent.ehe.utils.SettingsUtils;
import com.tencent.ehe.widget.api.WidgetManagerService;
import com.tencent.trpcprotocol.ehe.user_service.user_auth.UserAuthPB;

import com.tencent.raft.raftframework.RAFT;

public class UserSession {
    /**
     * Holds empty anonymous values until loadToken or setToken replaces them.
     */
    private final TokenData tokens = new TokenData();

    public static UserSession getInstance() {
        return INSTANCE;
    }

    private static final UserSession INSTANCE = new UserSession();

    public ByteString getAccessTokenBytes() {
        return tokens.accessToken;
    }

    public ByteString getEheTokenBytes() {
        return tokens.eheToken;
    }

    public long getEheTokenExpireAt() {
        return tokens.expireAt;
    }

    public long getAccessTokenExpireAt() {
        return tokens.accessExpireAt;
    }

    /**
     * Any failure while reading is printed and swallowed, and the in-memory tokens stay unchanged,
     * because loadToken assigns fields only after a successful read.
     */
    public void loadTokenSafely() {
        try {
            loadToken();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * expireAt is stored as given. accessTokenExpiresIn is read as seconds from now: 3600 at
     * currentTimeMillis 50,000 gives 3,650,000. With save, the login state is saved before the
     * tokens.
     */
    public void setToken(UserAuthPB.LoginUserType type, ByteString token, long expireAt,
                         ByteString accessToken, long accessTokenExpiresIn ,boolean save) {
        // Type, ehe token and ehe expiry are always overwritten. The access token and its deadline
        // change only when accessToken is not null.
        tokens.loginType = type;
        tokens.eheToken = token;
        tokens.expireAt = expireAt;

        if (accessToken != null) {
            tokens.accessToken = accessToken;
            tokens.accessExpireAt = accessTokenExpiresIn * 1000 + System.currentTimeMillis();
        }

        AALogUtil.info("UserToken", "Set Token: the token size is " + tokens.eheToken.size() + ", the expire is " + expireAt + ", do saving " + save);
        AALogUtil.info("UserToken", "Set Token: the accesstoken size is " + tokens.accessToken.size() + ", the expire is " + accessTokenExpiresIn + ", do saving " + save);

        if (save) {
            // Only with save set is the auth state raised, so an unsaved call changes memory
            // alone.
            AuthStateHolder.INSTANCE.setAuthState(true);
            saveToken();
        }
    }

    public void resetToken() {
        tokens.eheToken = ByteString.EMPTY;
        tokens.expireAt = 0;
        tokens.loginType = UserAuthPB.LoginUserType.ANONYMOUS;
        // The access token takes the same empty value, and the empty record is persisted, so a
        // later loadToken also gives an anonymous session. The auth state is not changed here.
        tokens.accessToken = tokens.eheToken;
        tokens.accessExpireAt = 0;
        saveToken();
    }

    public UserAuthPB.LoginUserType getLoginType() {
        // A non-empty ehe token with the ANONYMOUS type is reported as WX. An empty token returns
        // the stored type as is.
        if (getEheTokenBytes() != null
                && !ByteString.EMPTY.equals(getEheTokenBytes())
                && tokens.loginType == UserAuthPB.LoginUserType.ANONYMOUS
        ) {
            return UserAuthPB.LoginUserType.WX;
        }

        return tokens.loginType;
    }

    public void clearSession() {
        // Edits the object returned by getUserInfo and then calls saveUserInfo. After that,
        // widgets are refreshed and setWxAuthOk(false) is applied.
        AuthStateHolder.INSTANCE.setAuthState(false);

        MmkvUtil.putString("login_status", "0");

        UserInfoModel userInfo = SettingsUtils.getUserInfo();
        userInfo.setNickname("");
        userInfo.setAvatar("");
        userInfo.setUserType(null);
        userInfo.setUin("");
        userInfo.setOpenId("");
        SettingsUtils.saveUserInfo();

        WidgetManagerService widgetManagerService = RAFT.get(WidgetManagerService.class);
        widgetManagerService.onWidgetDataRefresh();
        MiniGameService.getInstance().setWxAuthOk(false);
    }

    private static class TokenData implements Parcelable {
        public ByteString eheToken = ByteString.EMPTY;
        public ByteString accessToken = eheToken;
        public long expireAt = 0;
        public long accessExpireAt = 0;
        public UserAuthPB.LoginUserType loginType = UserAuthPB.LoginUserType.ANONYMOUS;

        public TokenData() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The field order here must match the TokenData(Parcel) constructor exactly: expiry,
            // ehe token, type number, access token, access deadline.
            dest.writeLong(expireAt);
            if (eheToken == null) {
                dest.writeString("");
            } else {
                dest.writeString(eheToken.toStringUtf8());
            }
            dest.writeInt(this.loginType.getNumber());
            if (accessToken == null) {
                dest.writeString("");
            } else {
                dest.writeString(accessToken.toStringUtf8());
            }
            dest.writeLong(accessExpireAt);
        }

        public static final Creator<TokenData> CREATOR = new Creator<TokenData>() {
            @Override
            public TokenData createFromParcel(Parcel in) {
                return new TokenData(in);
            }

            @Override
            public TokenData[] newArray(int size) {
                return new TokenData[size];
            }
        };

        protected TokenData(Parcel in) {
            expireAt = in.readLong();
            String strToken = in.readString();
            eheToken = ByteString.copyFromUtf8(strToken);
            // Tokens without the "ehe" marker are stored Base64-encoded
            if (!eheToken.toStringUtf8().contains("ehe")) {
                eheToken = ByteString.copyFromUtf8(okio.ByteString.decodeBase64(strToken).utf8());
            }
            this.loginType = UserAuthPB.LoginUserType.forNumber(in.readInt());
            // A null access string becomes an empty token, so hasAccessToken then reports false.
            strToken = in.readString();
            if (strToken != null) {
                this.accessToken = ByteString.copyFromUtf8(strToken);
            } else {
                this.accessToken = ByteString.EMPTY;
            }

            accessExpireAt = in.readLong();
        }
    }

    /**
     * Writes nothing when the ehe token is null, so the last saved record stays in place.
     */
    private void saveToken() {
        if (tokens.eheToken != null) {
            MmkvUtil.putBytes("user_token_key_service", MmkvUtil.parcelToBytes(tokens));
        }
    }

    private void loadToken() {
        byte[] tokenBytes = MmkvUtil.getBytes("user_token_key_service");
        // Missing data or a single byte counts as nothing saved, and the in-memory tokens keep
        // their values.
        if (tokenBytes != null && tokenBytes.length > 1) {
            TokenData readFrom = MmkvUtil.bytesToParcelable(tokenBytes, TokenData.CREATOR);
            if (readFrom != null) {
                AALogUtil.info("UserToken", "Read Token: the token size is " + readFrom.eheToken.size() + ", the expire is " + readFrom.expireAt);
                tokens.eheToken = readFrom.eheToken;
                tokens.expireAt = readFrom.expireAt;
                tokens.loginType = readFrom.loginType;
                tokens.accessToken = readFrom.accessToken;
                tokens.accessExpireAt = readFrom.accessExpireAt;
            } else {
                AALogUtil.warn("UserToken", "Read Token: the token object is null!");
            }
        }
    }

    public boolean hasAccessToken() {
        ByteString accessToken = tokens.accessToken;
        return accessToken != null && !ByteString.EMPTY.equals(accessToken);
    }

    public boolean hasEheToken() {
        ByteString eheToken = tokens.eheToken;
        return eheToken != null && !ByteString.EMPTY.equals(eheToken);
    }

    public boolean isEheTokenNearExpiry() {
        // It is the access token deadline that gets compared. With now at 1,000,000 ms the limit
        // is 1,600,000, so a deadline of 1,500,000 counts as near expiry, and a reset deadline of
        // 0 always does.
        final long NEAR_EXPIRY_THRESHOLD_MS = 10 * 60 * 1000;
        long nearExpiryTime = System.currentTimeMillis() + NEAR_EXPIRY_THRESHOLD_MS;
        return tokens.accessExpireAt < nearExpiryTime;
    }

    public boolean hasValidAccessToken() {
        // True only while a non-empty access token has more than ten minutes left.
        return hasAccessToken() && !isEheTokenNearExpiry();
    }

    public boolean isEheTokenExpired() {
        // The server's expired_at is in seconds since 1970, so it is compared with the wall clock.
        return tokens.expireAt < System.currentTimeMillis() / 1000;
    }

    public boolean isLoggedIn() {
        // After resetToken the ehe token is empty and its expiry is 0, so this returns false.
        return hasEheToken() && !isEheTokenExpired();
    }
}
