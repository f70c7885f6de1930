/*
 * Holds the signed-in user's identity, tokens and token expiry times, and passes them between
 * Android components as a Parcelable. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so adding or reordering a field means changing both methods together.
 * Only the identity fields carry @Expose for Gson. The two tokens, their expiry times and
 * headImageType travel only through the Parcel.
 */
package com.tencent.ehe.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.tencent.trpcprotocol.ehe.user_service.user_auth.UserAuthPB;

import okio.ByteString;

public class UserInfoModel implements Parcelable {
    private static final String TAG = "UserInfoModel";

    public UserInfoModel() {}

    /**
     * Tokens are okio ByteStrings and cross the Parcel as base64 text.
     */
    private ByteString token = null;
    private ByteString accessToken = null;

    private int headImageType;

    /**
     * Both expiry times start at 0 and have no setter in this class, so only the Parcel
     * constructor changes them.
     */
    private long tokenExpireTime = 0;
    private long accessTokenExpireTime = 0;

    @Expose
    private String uin;

    @Expose
    private String nickname;

    @Expose
    private int serverUserType;

    @Expose
    private String openId;

    @Expose
    private String unionId;

    @Expose
    private UserAuthPB.LoginUserType userType;

    @Expose
    private String avatar;

    protected UserInfoModel(Parcel in) {
        openId = in.readString();
        unionId = in.readString();
        uin = in.readString();
        // writeToParcel writes an empty string for a null token. A null token therefore comes back
        // as the decoding of an empty string rather than as null.
        String tokenS = in.readString();
        token = ByteString.decodeBase64(tokenS);
        nickname = in.readString();
        // The enum is stored by its protobuf number, and a null userType is written as 0.
        // forNumber returns null for a number that has no constant.
        userType = UserAuthPB.LoginUserType.forNumber(in.readInt());
        avatar = in.readString();
        headImageType = in.readInt();
        tokenExpireTime = in.readLong();
        String accessTokenS = in.readString();
        // A null string is replaced by an empty one before decoding. The token read above passes
        // its string through unchanged.
        accessToken = ByteString.decodeBase64(accessTokenS == null ? "" : accessTokenS);
        accessTokenExpireTime = in.readLong();
        serverUserType = in.readInt();
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeString(openId);
        parcel.writeString(unionId);
        parcel.writeString(uin);
        if (token == null) {
            parcel.writeString("");
        } else {
            parcel.writeString(token.base64());
        }
        parcel.writeString(nickname);
        if (userType == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(userType.getNumber());
        }
        parcel.writeString(avatar);
        parcel.writeInt(headImageType);
        parcel.writeLong(tokenExpireTime);
        if (accessToken == null) {
            parcel.writeString("");
        } else {
            parcel.writeString(accessToken.base64());
        }
        parcel.writeLong(accessTokenExpireTime);
        parcel.writeInt(serverUserType);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel through the protected constructor, and
     * to allocate typed arrays.
     */
    public static final Creator<UserInfoModel> CREATOR = new Creator<UserInfoModel>() {
        @Override
        public UserInfoModel createFromParcel(Parcel in) {
            return new UserInfoModel(in);
        }

        @Override
        public UserInfoModel[] newArray(int size) {
            return new UserInfoModel[size];
        }
    };

    public String getAvatar() {
        return avatar;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUin() {
        return uin;
    }

    public String getNickname() {
        return nickname;
    }

    public int getHeadImageType() {
        return headImageType;
    }

    public UserAuthPB.LoginUserType getUserType() {
        return userType;
    }

    public String getUnionId() {
        return unionId;
    }


    public void setOpenId(String openid) {
        this.openId = openid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHeadImageType(int headImageType) {
        this.headImageType = headImageType;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setUin(String uin) {
        this.uin = uin;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setUserType(UserAuthPB.LoginUserType userType) {
        this.userType = userType;
    }

    public void setServerUserType(int serverUserType) {
        this.serverUserType = serverUserType;
    }

    public int getServerUserType() {
        return serverUserType;
    }

    public ByteString getToken() {
        return token;
    }

    public ByteString getAccessToken() {
        return accessToken;
    }
}
