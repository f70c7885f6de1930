/*
 * Posts the game's app_id to the GetPlayDownloadConfig command and reports to the callback either
 * the parsed PlayDownloadConfigRsp or a CGError of type IGNORE. The error code tells where it
 * failed: -2073 while building or sending, -2072 on network failure, -2074 for a nonzero server
 * code or a missing or nonzero ret, -2075 when the reply cannot be parsed.
 */
package config;

import androidx.annotation.NonNull;

import com.tencent.assistant.cloudgame.api.bean.PlayDownloadConfigReq;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.common.utils.JsonParser2;
import com.tencent.assistant.zennorio.api.bean.PlayDownloadConfigRsp;

import java.io.IOException;

import logging.Logger2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import zennorio.http.HttpClientManager;
import zennorio.http.ResponseCallback;

import org.json.JSONObject;

/**
 * Asks the cloud-game server (GetPlayDownloadConfig) how downloads may run while a game plays.
 */
public class PlayDownloadConfigRequester {
    private static final String TAG = "PlayDownloadConfigRequester";

    public void requestConfig(PlayDownloadConfigReq req, @NonNull ResponseCallback<PlayDownloadConfigRsp> callback) {
        try {
            JSONObject body = new JSONObject();
            body.put("app_id", req.getAppId());
            HttpClientManager.getInstance().sendRequest("GetPlayDownloadConfig", body.toString(), new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    callback.onError(CGError.create(CGErrorType.IGNORE, -2072, "request fail"));
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    String result = response.body().string();
                    try {
                        JSONObject reply = new JSONObject(result);
                        // optInt returns 0 when code is absent, so a reply without code counts as
                        // success; a reply of {"code":5,"subcode":2} ends with -2074 carrying 5
                        // and 2.
                        int code = reply.optInt("code");
                        if (code != 0) {
                            Logger2.error(TAG, "code=" + code + ", errmsg=" + reply.optString("errmsg"));
                            callback.onError(CGError.createWithCodes(CGErrorType.IGNORE, -2074, code,
                                    reply.optInt("subcode"), "get config fail"));
                            return;
                        }
                        // data is read as a JSON string (org.json's optString also turns a nested
                        // object into its text); a missing data gives an empty string.
                        PlayDownloadConfigRsp rsp = JsonParser2.fromJson(reply.optString("data"), PlayDownloadConfigRsp.class);
                        if (rsp == null || rsp.getRet() != 0) {
                            callback.onError(CGError.create(CGErrorType.IGNORE, -2074, "ret not zero"));
                            return;
                        }
                        // This call sits inside the try, so an exception thrown by the callback's
                        // onResponse is also caught and reported through onError with -2075.
                        callback.onResponse(rsp);
                    } catch (Throwable e) {
                        callback.onError(CGError.create(CGErrorType.IGNORE, -2075, "parse fail"));
                    }
                }
            });
        } catch (Throwable e) {
            // Catches failures while building the body or starting the request, before any reply
            // arrives.
            callback.onError(CGError.create(CGErrorType.IGNORE, -2073, "request build fail"));
        }
    }
}
