/*
 * Declares user authorization and user-info lookup. Both take the same UserInfoAuthRequest, and
 * each delivers its result only through a non-null ResponseCallback.
 */
package com.tencent.assistant.cloudgame.privelin.baseinterface.model.coupon;

import androidx.annotation.NonNull;

import com.tencent.raft.raftannotation.RService;

import userauth.AuthResult;
import userauth.UserInfoAuthRequest;
import userauth.UserInfoResult;

import app.http.ResponseCallback;

@RService(process = "ALL", scope = "Singleton")
public interface IGameUserInfoAuthService {

    void authorizeUser(@NonNull UserInfoAuthRequest params, @NonNull ResponseCallback<AuthResult> paramResponseCallback);

    void queryUserInfo(@NonNull UserInfoAuthRequest params, @NonNull ResponseCallback<UserInfoResult> paramResponseCallback);
}
