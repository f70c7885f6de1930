/*
 * Clears local login state, then sends a logout-user request to /v1/auth/ehe-logout-user and waits
 * for the reply on the calling thread. logoutUser reports whether the server answered with
 * ret_code 0. Unlike LogoutService, it does not clear the app session.
 */
package com.tencent.ehe.service.auth;

import com.tencent.ehe.zennorio.ZennoRioEngine;
import com.tencent.ehe.protocol.LogoutRequest;
import com.tencent.ehe.protocol.LogoutResponse;
import com.tencent.ehe.utils.AALogUtil;
import com.tencent.trpcprotocol.ehe.user_service.user_auth.UserAuthPB;

import app.common.CommonParams;
import app.request.header.ResponseWrapper;
import app.request.header.ResultCallback;

import okhttp3.Response;

import okio.BufferedSource;

import net.ellazo.CloudHttpClient;

import user.UserSessionManager;

public class LogoutUserService implements ResultCallback<LogoutRequest, LogoutResponse> {

    private void clearLoginState() {
        UserTokenService.getInstance().logout();
        UserSessionManager.INSTANCE.clear();
        ZennoRioEngine.INSTANCE.finishGameActivity();
    }

    public boolean logoutUser() {
        AALogUtil.info("EHELogin_S_LogoutUserService", "requestData");
        UserAuthPB.LogoutUserRequest.Builder requestBuilder = UserAuthPB.LogoutUserRequest.newBuilder();
        requestBuilder.setBaseRequest(CommonParams.getBaseRequest());
        // Local state is cleared first, so a false result still leaves the user logged out
        // locally.
        clearLoginState();
        Response response = CloudHttpClient.getInstance()
                .postProtobufSync("/v1/auth/ehe-logout-user", requestBuilder.build());
        // A null response from the client returns false without any parsing.
        if (null == response) {
            return false;
        }

        BufferedSource source = response.body().source();
        UserAuthPB.LogoutUserResponse logoutResponse;
        try {
            // A body that does not parse as a LogoutUserResponse throws; the exception is logged
            // and false is returned.
            logoutResponse = UserAuthPB.LogoutUserResponse.parseFrom(source.inputStream());
            int errorCode = logoutResponse.getBaseResponse().getRetCode();
            AALogUtil.info("EHELogin_S_LogoutUserService", "LogoutUserService errorCode=" + errorCode);
            return errorCode == 0;
        } catch (Exception e) {
            AALogUtil.printException("EHELogin_S_LogoutUserService", e);
            return false;
        } finally {
            // The response is closed whether parsing succeeds or throws.
            response.close();
        }
    }


    /**
     * Ignores its arguments and only clears local state.
     */
    @Override
    public void onResult(int error, String errMsg, ResponseWrapper<LogoutRequest, LogoutResponse> response) {
        clearLoginState();
    }
}
