/*
 * Logs the user out by clearing the local session first and then telling the server, without
 * waiting for the reply. The shared cleanupSession step resets the stored tokens, clears the
 * profile and auth state, calls stopCountDown and finishGameActivity, and broadcasts a userLogout
 * event. It runs before the request, again when the reply has a zero retCode, and from onResult.
 */
package account;

import com.tencent.ehe.zennorio.ZennoRioEngine;
import com.tencent.ehe.protocol.LogoutRequest;
import com.tencent.ehe.protocol.LogoutResponse;
import com.tencent.ehe.utils.AALogUtil;
import com.tencent.ehe.utils.CloudQueueManager;
import com.tencent.trpcprotocol.ehe.user_service.user_auth.UserAuthPB;

import app.channel.EheEventChannel;
import app.common.CommonParams;
import app.request.header.ResponseWrapper;
import app.request.header.ResultCallback;
import gi.HttpCallback;
import net.ellazo.CloudHttpClient;

import okhttp3.Response;

public class LogoutService implements ResultCallback<LogoutRequest, LogoutResponse> {
    private static final String TAG = "LogoutService";

    public void logout() {
        requestData();
    }

    private void requestData() {
        AALogUtil.debug(TAG, "requestData");
        UserAuthPB.LogoutRequest.Builder requestBuilder = UserAuthPB.LogoutRequest.newBuilder();
        requestBuilder.setBaseRequest(CommonParams.getBaseRequest());

        // 先做本地登出
        cleanupSession();

        // The reply is handled in the callback, so logout returns before it arrives. A parse
        // failure or a non-zero retCode is only logged or ignored, because local state is already
        // cleared.
        CloudHttpClient.getInstance().postProtobufAsync("/v1/auth/ehe-logout", requestBuilder.build(), new HttpCallback() {
            @Override
            public void onResponse(Response response) {
                try {
                    UserAuthPB.LogoutResponse logoutResponse = UserAuthPB.LogoutResponse.parseFrom(
                            response.body().source().inputStream()
                    );

                    int retCode = logoutResponse.getBaseResponse().getRetCode();
                    if (retCode == 0) {
                        cleanupSession();
                    }
                } catch (Exception e) {
                    AALogUtil.debug(TAG, "onResponse error: " + e.getMessage());
                } finally {
                    // Closing in finally releases the response whether parsing succeeded or threw.
                    response.close();
                }
            }
        });
    }

    @Override
    public void onResult(int result, String msg, ResponseWrapper<LogoutRequest, LogoutResponse> request) {
        cleanupSession();
    }

    /**
     * Tokens are reset before clearSession, so the persisted empty token is in place before
     * userLogout is sent as the last step.
     */
    private void cleanupSession() {
        UserSession.getInstance().resetToken();
        UserSession.getInstance().clearSession();
        CloudQueueManager.getInstance().stopCountDown();
        ZennoRioEngine.INSTANCE.finishGameActivity();
        EheEventChannel.INSTANCE.sendEvent("userLogout", null);
    }
}
