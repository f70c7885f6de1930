/*
 * Builds one Parcelable user profile from three sources: a UserProfile message with public fields,
 * the protobuf UserInfo.UserProfile, and UserInfo.UserSummary. Each factory returns null for null
 * input and starts pendantType at 0. The two full-profile factories also set userType to 1. The
 * summary factory copies only avatar, uin and nickname and leaves every other field at its Java
 * default. The Parcel constructor and writeToParcel must keep the same field order.
 */
package com.tencent.ehe.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.tencent.ehe.protocol.PendantType;
import com.tencent.ehe.protocol.UserProfile;
import com.tencent.trpcprotocol.ehe.common.user_info.UserInfo;

public class UserProfileModel implements Parcelable {

    @Expose
    String uin;

    @Expose
    String nickname;

    @Expose
    String avatar;

    @Expose
    String openId;

    @Expose
    String unionId;

    // 挂件类型
    @Expose
    int pendantType;

    // 注册时长
    @Expose
    long registeredDuration;

    @Expose
    String displayId;

    // 用户类型
    @Expose
    int userType;

    public UserProfileModel() {}

    public static UserProfileModel from(UserProfile profile) {
        if (profile == null) {
            return null;
        }

        UserProfileModel model = new UserProfileModel();
        model.avatar = profile.avatar;
        model.uin = profile.uin;
        model.nickname = profile.nickname;
        model.openId = profile.open_id;
        model.unionId = profile.union_id;
        model.displayId = profile.display_id;
        model.registeredDuration = profile.registered_duration;
        // pendantType stays 0 unless the source has a non-null pendant type, in which case that
        // value replaces it. userType is set to 1 without reading anything from the profile.
        model.pendantType = 0;
        model.userType = 1;
        PendantType pendantType = profile.pendant_type;
        if (pendantType != null) {
            model.pendantType = pendantType.getValue();
        }
        return model;
    }

    /**
     * Reads in the order writeToParcel writes: uin, nickname, avatar, openId, unionId,
     * pendantType, registeredDuration, displayId, userType.
     */
    protected UserProfileModel(Parcel in) {
        this.uin = in.readString();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.openId = in.readString();
        this.unionId = in.readString();
        this.pendantType = in.readInt();
        this.registeredDuration = in.readLong();
        this.displayId = in.readString();
        this.userType = in.readInt();
    }

    public static final Creator<UserProfileModel> CREATOR = new Creator<UserProfileModel>() {
        @Override
        public UserProfileModel createFromParcel(Parcel in) {
            return new UserProfileModel(in);
        }

        @Override
        public UserProfileModel[] newArray(int size) {
            return new UserProfileModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uin);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(openId);
        dest.writeString(unionId);
        dest.writeInt(pendantType);
        dest.writeLong(registeredDuration);
        dest.writeString(displayId);
        dest.writeInt(userType);
    }

    public static UserProfileModel from(UserInfo.UserProfile profile) {
        if (profile == null) {
            return null;
        }

        UserProfileModel model = new UserProfileModel();
        model.avatar = profile.getAvatar();
        model.uin = profile.getUin();
        model.nickname = profile.getNickname();
        model.openId = profile.getOpenId();
        model.unionId = profile.getUnionId();
        model.displayId = profile.getDisplayId();
        model.registeredDuration = profile.getRegisteredDuration();
        model.pendantType = 0;
        model.userType = 1;

        // The pendant number replaces the 0 set above whenever getParserForType() returns
        // non-null.
        if(profile.getParserForType() != null){
            model.pendantType = profile.getPendantType().getNumber();
        }
        return model;
    }

    public static UserProfileModel from(UserInfo.UserSummary userProfile) {
        if (userProfile == null) {
            return null;
        }
        UserProfileModel userProfileModel = new UserProfileModel();
        userProfileModel.avatar = userProfile.getAvatar();
        userProfileModel.uin = userProfile.getUin();
        userProfileModel.nickname = userProfile.getNickname();
        // Only avatar, uin and nickname are copied here. userType therefore stays 0, not the 1 set
        // by the other two factories, and openId, unionId and displayId stay null.
        userProfileModel.pendantType = 0;
        return userProfileModel;
    }
}
