/*
 * Logs the user out and reports whether the server accepted it, using a call that returns the
 * response directly instead of through a callback. Local cleanup runs the same steps as the
 * asynchronous logout and happens before the request, so the device is logged out whatever the
 * outcome. The boolean only tells the caller about the server side.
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
import net.ellazo.CloudHttpClient;

import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;

public class LogoutUserService implements ResultCallback<LogoutRequest, LogoutResponse> {
    private static final String TAG = "LogoutUserService";

    /**
     * Returns true only when the server replies with retCode 0. A missing response, a parse error
     * or any other code gives false.
     */
    public boolean logoutUser() {
        return requestData();
    }

    private boolean requestData() {
        AALogUtil.debug(TAG, "requestData");
        UserAuthPB.LogoutUserRequest.Builder requestBuilder = UserAuthPB.LogoutUserRequest.newBuilder();
        requestBuilder.setBaseRequest(CommonParams.getBaseRequest());
        cleanupSession();

        Response response = CloudHttpClient.getInstance().postProtobufSync("/v1/auth/ehe-logout-user", requestBuilder.build());
        // A null response means no reply was obtained and nothing was opened, so there is nothing
        // to close.
        if (response == null) {
            return false;
        }

        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        try {
            UserAuthPB.LogoutUserResponse logoutUserResponse = UserAuthPB.LogoutUserResponse.parseFrom(
                    source.inputStream()
            );

            int retCode = logoutUserResponse.getBaseResponse().getRetCode();
            AALogUtil.info(TAG, "LogoutUserService errorCode=" + retCode);
            if (retCode == 0) {
                return true;
            }
        } catch (Exception e) {
            AALogUtil.errorWithThrowable(TAG, e);
        } finally {
            // Runs on every path past the null check, including the early return true, so the
            // response is released in each case.
            response.close();
        }
        return false;
    }

    @Override
    public void onResult(int result, String msg, ResponseWrapper<LogoutRequest, LogoutResponse> request) {
        cleanupSession();
    }

    private void cleanupSession() {
        UserSession.getInstance().resetToken();
        UserSession.getInstance().clearSession();
        CloudQueueManager.getInstance().stopCountDown();
        ZennoRioEngine.INSTANCE.finishGameActivity();
        EheEventChannel.INSTANCE.sendEvent("userLogout", null);
    }
}
