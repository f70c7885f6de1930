/*
 * Refreshes the user's tokens by two routes. An asynchronous protobuf call has a callback that
 * stores both the ehe and access tokens, while onResult stores a single token and keeps the
 * current access token. Both routes write through UserSession.setToken with saving on, so each
 * success also persists the tokens and sets the auth state to true. The loginType field carries
 * the type of the latest refreshToken call to onResult, which receives no type of its own.
 */
package account;

import com.google.protobuf.ByteString;
import com.tencent.ehe.protocol.RefreshTokenRequest;
import com.tencent.ehe.protocol.RefreshTokenResponse;
import com.tencent.ehe.protocol.Token;
import com.tencent.ehe.utils.AALogUtil;
import com.tencent.trpcprotocol.ehe.user_service.user_auth.UserAuthPB;

import app.common.CommonParams;
import gi.HttpCallback;
import app.request.header.ResponseWrapper;
import app.request.header.ResultCallback;
import net.ellazo.CloudHttpClient;
import net.ellazo.ResponseCodeVerifier;

import okhttp3.Response;

public class RefreshTokenService implements ResultCallback<RefreshTokenRequest, RefreshTokenResponse> {
    private static final String TAG = "RefreshTokenService";
    private UserAuthPB.LoginUserType loginType;

    /**
     * Sets the field before sending so that a later onResult uses this type. Calling again with
     * another type overwrites it.
     */
    public void refreshToken(final UserAuthPB.LoginUserType loginType) {
        this.loginType = loginType;
        requestData(loginType);
    }

    private void requestData(UserAuthPB.LoginUserType loginType) {
        AALogUtil.debug(TAG, "requestData");
        UserAuthPB.RefreshTokenRequest.Builder requestBuilder = UserAuthPB.RefreshTokenRequest.newBuilder();
        requestBuilder.setBaseRequest(CommonParams.getBaseRequest());
        requestBuilder.setType(loginType);

        CloudHttpClient.getInstance().postProtobufAsync("/v1/auth/ehe-refresh-token", requestBuilder.build(), new HttpCallback() {
            @Override
            public void onResponse(Response response) {
                try {
                    UserAuthPB.RefreshTokenResponse refreshTokenResponse = UserAuthPB.RefreshTokenResponse.parseFrom(
                            response.body().source().inputStream()
                    );

                    int retCode = refreshTokenResponse.getBaseResponse().getRetCode();
                    // A non-zero retCode goes to the shared handler without touching the stored
                    // tokens.
                    if (retCode == 0 && refreshTokenResponse.getEheToken() != null) {

                        UserAuthPB.Token eheToken = refreshTokenResponse.getEheToken();
                        UserAuthPB.Token accessToken = refreshTokenResponse.getAccessToken();

                        // Both tokens are replaced here. setToken turns the access expiry into a
                        // deadline on currentTimeMillis: 7200 becomes now plus 7,200,000 ms.
                        UserSession.getInstance().setToken(
                                refreshTokenResponse.getType(),
                                eheToken.getValueBytes(),
                                eheToken.getExpiredAt(),
                                accessToken.getValueBytes(),
                                accessToken.getExpiredAt(),
                                true
                        );

                        AALogUtil.info(TAG, "set token, size: " + eheToken.getValueBytes().size());
                    } else {
                        ResponseCodeVerifier.handleRetCodeSilently(retCode);
                    }

                    // This log line also runs on success, reporting retCode 0.
                    AALogUtil.info(TAG, "onResponse error: " + refreshTokenResponse.getBaseResponse().getRetCode() + " error msg: " + refreshTokenResponse.getBaseResponse().getErrMsg());

                } catch (Exception e) {
                    AALogUtil.errorWithThrowable(TAG, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    @Override
    public void onResult(int result, String msg,
                         ResponseWrapper<RefreshTokenRequest, RefreshTokenResponse> request) {
        // Codes 1002, 1003 and the inclusive range 500 to 1000 are logged and dropped. For
        // example, 750 returns here, while 404 or 1001 go on to the checks below.
        if (result == 1002 || result == 1003 || (result >= 500 && result <= 1000)) {
            AALogUtil.info(TAG, "the error code is " + result);
            return;
        }
        if (request == null) {
            AALogUtil.info(TAG, "the scene is null!");
            return;
        }

        // Only a zero result with a token in the response changes anything. The type used is the
        // stored field, not one taken from the response.
        if (result == 0 && request.getResponse() != null && request.getResponse().token != null) {
            Token token = request.getResponse().token;
            // The token bytes are copied into a protobuf ByteString. The trailing 0 has no effect
            // because saveToken passes no access token.
            saveToken(loginType, ByteString.copyFrom(token.value.toByteArray()), token.expired_at, 0);
            AALogUtil.info(TAG, "set token, size: " + token.value.size());
        } else {
            AALogUtil.info(TAG, "there is something wrong from server, don't change token!");
        }
    }

    /**
     * Passing null as the access token makes setToken keep the current access token and its
     * deadline, so accessTokenExpireAt is never applied here.
     */
    private void saveToken(UserAuthPB.LoginUserType loginType, ByteString token, long expireAt, long accessTokenExpireAt) {
        UserSession.getInstance().setToken(loginType, token, expireAt, null, accessTokenExpireAt,true);
    }
}
