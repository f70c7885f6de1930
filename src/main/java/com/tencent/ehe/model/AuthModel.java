/*
 * Carries the login token, its expiry, the user type, uin and profile between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same
 * order: token as base64 text, user type as an int, expiry, uin, then profile.
 */
package com.tencent.ehe.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.ehe.protocol.LoginUserType;

import okio.ByteString;

public class AuthModel implements Parcelable {
    ByteString token;
    long tokenExpireTime;
    LoginUserType userType;
    String uin;
    UserProfileModel userProfile;

    public AuthModel() {
    }

    public static final Parcelable.Creator<AuthModel> CREATOR = new Parcelable.Creator<AuthModel>() {
        @Override
        public AuthModel createFromParcel(Parcel in) {
            return new AuthModel(in);
        }

        @Override
        public AuthModel[] newArray(int size) {
            return new AuthModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (token != null) {
            // The token is written as base64 text because Parcel has no ByteString support; a null
            // token is written as an empty string instead.
            dest.writeString(token.base64());
        } else {
            dest.writeString("");
        }
        if (userType != null) {
            dest.writeInt(userType.getValue());
        } else {
            // A null user type is written as 0, and on read that value goes through
            // LoginUserType.fromValue.
            dest.writeInt(0);
        }
        dest.writeLong(tokenExpireTime);
        dest.writeString(uin);
        dest.writeParcelable(userProfile, flags);
    }

    /**
     * Reads in exactly the write order; changing either side alone misaligns every field that
     * follows.
     */
    protected AuthModel(Parcel in) {
        token = ByteString.decodeBase64(in.readString());
        userType = LoginUserType.fromValue(in.readInt());
        tokenExpireTime = in.readLong();
        uin = in.readString();
        userProfile = in.readParcelable(UserProfileModel.class.getClassLoader());
    }
}
