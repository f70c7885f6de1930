/*
 * Logs the user out both locally and on the server. The local token, session, game activity and
 * app session are cleared, then a protobuf logout request is posted to /v1/auth/ehe-logout. A
 * reply with ret_code 0 clears local state again, and onResult clears it too, so repeated clears
 * must stay harmless.
 */
package com.tencent.ehe.service.auth;

import com.tencent.ehe.base.AABaseApplication;
import com.tencent.ehe.zennorio.ZennoRioEngine;
import com.tencent.ehe.protocol.LogoutRequest;
import com.tencent.ehe.protocol.LogoutResponse;
import com.tencent.ehe.utils.AALogUtil;
import com.tencent.trpcprotocol.ehe.user_service.user_auth.UserAuthPB;

import gi.HttpCallback;
import app.common.CommonParams;
import app.request.header.ResponseWrapper;
import app.request.header.ResultCallback;

import okhttp3.Response;

import net.ellazo.CloudHttpClient;

import push.AppSessionHelper;

import user.UserSessionManager;

public class LogoutService implements ResultCallback<LogoutRequest, LogoutResponse> {

    private void clearLoginState() {
        UserTokenService.getInstance().logout();
        UserSessionManager.INSTANCE.clear();
        ZennoRioEngine.INSTANCE.finishGameActivity();
        AppSessionHelper.clear(AABaseApplication.getGlobalContext());
    }

    private void requestLogout() {
        AALogUtil.info("EHELogin_S_LogoutService", "requestData");
        UserAuthPB.LogoutRequest.Builder requestBuilder = UserAuthPB.LogoutRequest.newBuilder();
        requestBuilder.setBaseRequest(CommonParams.getBaseRequest());
        // Clearing before the request means the device is logged out even if the request fails.
        clearLoginState();
        CloudHttpClient.getInstance()
                .postProtobufAsync("/v1/auth/ehe-logout", requestBuilder.build(), new HttpCallback() {

                    @Override
                    public void onResponse(Response response) {
                        try {
                            UserAuthPB.LogoutResponse logoutResponse = UserAuthPB.LogoutResponse.parseFrom(response.body().source().inputStream());
                            // Non-zero codes and parse errors are only logged, since local state
                            // is already cleared.
                            if (logoutResponse.getBaseResponse().getRetCode() == 0) {
                                clearLoginState();
                            }
                        } catch (Exception e) {
                            AALogUtil.info("EHELogin_S_LogoutService", "onResponse error: " + e.getMessage());
                        }
                    }
                });
    }

    /**
     * The error code, message and response are ignored; any result clears local state.
     */
    @Override
    public void onResult(int error, String errMsg, ResponseWrapper<LogoutRequest, LogoutResponse> response) {
        clearLoginState();
    }

    public void logout() {
        requestLogout();
    }
}
