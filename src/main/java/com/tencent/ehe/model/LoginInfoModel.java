/*
 * Snapshot of a user's identity fields, copied from a UserInfoModel, plus the next action type
 * given by the caller, for Gson serialisation. The identity fields are final and set once in the
 * constructor. userInfoModel must be non-null, because its getters are called directly.
 */
package com.tencent.ehe.model;

import com.google.gson.annotations.Expose;
import com.tencent.trpcprotocol.ehe.user_service.user_auth.UserAuthPB;

public class LoginInfoModel {
    @Expose
    private final String openId;

    @Expose
    private final String unionId;

    @Expose
    private final String uin;

    @Expose
    private final String nickname;

    @Expose
    private final UserAuthPB.LoginUserType userType;

    @Expose
    private final String avatar;

    @Expose
    int nextActionType;

    public LoginInfoModel(UserInfoModel userInfoModel, int nextActionType) {
        openId = userInfoModel.getOpenId();
        unionId = userInfoModel.getUnionId();
        uin = userInfoModel.getUin();
        nickname = userInfoModel.getNickname();
        userType = userInfoModel.getUserType();
        avatar = userInfoModel.getAvatar();
        this.nextActionType = nextActionType;
    }
}
