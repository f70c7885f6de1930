/*
 * Checks with the server that a stream connection is valid by posting "VerifyStream" with the
 * entrance id, guid, session id, connection id and the session's provider user id. The result is
 * reported to VerifyCallback as a CGError. A successful HTTP reply is copied into memory and
 * closed, and handleVerifyResponse then parses it inside MainThreadRunner.run. It succeeds only
 * when the outer "code" and the "ret" inside the "data" string are both zero.
 */
package app.landalia;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.common.utils.MainThreadRunner;

import java.io.IOException;

import app.zennorio.linker.GameSession;

import zennorio.http.HttpClientManager;

import logging.Logger2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class StreamVerifier {

    private static final String TAG = "StreamVerifier";

    public void verifyStream(int entranceId, @Nullable String userId, @NonNull String sessionId,
            @NonNull String connId, @NonNull VerifyCallback callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("entrance_id", entranceId);
            // userId may be null, and org.json drops a key put with a null value, so the body then
            // has no guid.
            params.put("guid", userId);
            params.put("session_id", sessionId);
            params.put("connid", connId);
            params.put("user_id",
                    GameSession.getInstance().getProviderIdentity().getUserId());
        } catch (Throwable e) {
            Logger2.error(TAG, "verifyStream generate params fail " + e.getMessage());
        }
        HttpClientManager.getInstance().postBody(params.toString(), "VerifyStream",
                new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Transport failures call the callback directly, not through
                        // MainThreadRunner, with -2086.
                        callback.onResult(CGError.create(CGErrorType.RSP_ERR, -2086,
                                "landaLia verify stream http exception"));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read here into memory; parsing happens where MainThreadRunner
                        // runs it.
                        final Response buffered;
                        try {
                            // peekBody copies the whole body into a new buffer without consuming
                            // the original, so the copy stays readable after the finally closes
                            // the response.
                            buffered = response.newBuilder()
                                    .body(response.peekBody(Long.MAX_VALUE)).build();
                        } catch (IOException e) {
                            MainThreadRunner.run(() -> callback.onResult(CGError.create(
                                    CGErrorType.RSP_ERR, -4033,
                                    "parse verifyStream result exception " + e.getMessage())));
                            return;
                        } finally {
                            // Runs whether or not the copy succeeded, so the original response is
                            // closed on both paths.
                            response.close();
                        }
                        MainThreadRunner.run(() -> handleVerifyResponse(buffered, callback));
                    }
                });
    }

    private void handleVerifyResponse(Response response, @NonNull VerifyCallback callback) {
        try {
            // This reads the buffered copy, never the closed original.
            String responseStr = response.body().string();
            Logger2.debug(TAG, "verifyStream result" + responseStr);
            JSONObject responseJson = new JSONObject(responseStr);
            // optInt gives 0 for a missing key, so a reply lacking "code", or data lacking "ret",
            // counts as zero; for example, {"code":0,"data":"{\"ret\":0}"} yields
            // CGError.success().
            int code = responseJson.optInt("code");
            if (code != 0) {
                callback.onResult(CGError.create(CGErrorType.RSP_ERR, -4032,
                        "code not zero"));
                return;
            }
            String dataJson = responseJson.optString("data");
            JSONObject dataJsonResponse = new JSONObject(dataJson);
            int ret = dataJsonResponse.optInt("ret");
            // A non-zero code and a non-zero ret both give -4032 and differ only in the message
            // text.
            if (ret != 0) {
                callback.onResult(CGError.create(CGErrorType.RSP_ERR, -4032,
                        "ret no zero"));
                return;
            }
            callback.onResult(CGError.success());
        } catch (Throwable e) {
            // A missing data field, malformed JSON or a read error all end here as -4033, the same
            // code used when the copy fails.
            callback.onResult(CGError.create(CGErrorType.RSP_ERR, -4033,
                    "parse verifyStream result exception " + e.getMessage()));
        }
    }

    public interface VerifyCallback {

        void onResult(CGError error);
    }
}
