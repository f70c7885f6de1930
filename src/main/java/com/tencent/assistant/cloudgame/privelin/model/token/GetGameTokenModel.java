/*
 * Fetches a game token from the server for a given platform and turns the reply into a token
 * string or a CGError. getGameToken stores the listener, builds a body whose fields depend on the
 * platform and posts it with this object as the OkHttp Callback. onFailure and onResponse report
 * to the stored listener. Every error they produce uses PARAMS_INVALID_CAN_RETRY.
 */
package com.tencent.assistant.cloudgame.privelin.model.token;

import android.text.TextUtils;

import com.tencent.assistant.cloudgame.api.ICGPlatform;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import zennorio.http.HttpClientManager;
import logging.Logger2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GetGameTokenModel implements Callback {

    private static final String TAG = "CGSdk.DeviceInfoReportModel";

    private static final String CMD_V2_GET_VALLANIX_TOKEN = "GetGameToken"; // get the token

    /**
     * Listener of the latest getGameToken call. The OkHttp callbacks use it directly, so it must
     * be non-null when a reply arrives.
     */
    IGetGameTokenCallback callback;

    public interface IGetGameTokenCallback {

        void onGetGameToken(String gameToken);

        void onError(CGError errorInfo);

    }

    public void getGameToken(ICGPlatform provider, String vallanixUid, long duoDuoYunOrderId,
            IGetGameTokenCallback callback) {
        Logger2.d(TAG, "getGameToken");
        this.callback = callback;
        JSONObject param = new JSONObject();
        // A null provider throws on the first put and is only logged, and the request is then
        // posted with an empty body.
        try {
            param.put("provider", provider.getPlatFormString());
            // Only VALLANIX sends userId and only DUODUO_YUN sends orderId. Any other platform sends
            // provider alone.
            if (provider == ICGPlatform.VALLANIX) {
                param.put("userId", vallanixUid);
            } else if (provider == ICGPlatform.DUODUO_YUN) {
                param.put("orderId", duoDuoYunOrderId);
            }
        } catch (Exception e) {
            Logger2.e(TAG, e.getLocalizedMessage());
        }
        HttpClientManager.getInstance().postJson(param, CMD_V2_GET_VALLANIX_TOKEN, this);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Network failures give -2001 with a fixed message. The exception's own message is only
        // logged, after the listener has run.
        callback.onError(CGError
                .create(CGErrorType.PARAMS_INVALID_CAN_RETRY, -2001,
                        "get vallanix token error"));
        Logger2.d(TAG, e.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String msg = response.body().string();
        try {
            Logger2.d(TAG, "getGame token " + msg);
            JSONObject topLevelJson = new JSONObject(msg);
            int topCode = topLevelJson.optInt("code");

            // A non-zero code carries the server's code, subcode and errmsg with -4001. The raw
            // reply is logged after the listener returns.
            if (topCode != 0) {
                int topSubcode = topLevelJson.optInt("subcode");
                String errMsg = topLevelJson.optString("errmsg");
                callback.onError(CGError
                        .create(CGErrorType.PARAMS_INVALID_CAN_RETRY, -4001,
                                topCode, topSubcode, errMsg));

                Logger2.e(TAG, "get game token error." + msg);
                return;
            }

            JSONObject data = topLevelJson.optJSONObject("data");
            // A missing data object, a missing token key or an empty token string all give -2002.
            // For example, {"code":0,"data":{"token":""}} yields -2002.
            if (data == null || !data.has("token") || TextUtils.isEmpty(data.optString("token"))) {
                callback.onError(CGError
                        .create(CGErrorType.PARAMS_INVALID_CAN_RETRY, -2002,
                                "get game token empty"));
                return;
            }
            String token = data.optString("token");
            callback.onGetGameToken(token);
        } catch (JSONException e) {
            callback.onError(CGError
                    .create(CGErrorType.PARAMS_INVALID_CAN_RETRY, -2003,
                            e.getLocalizedMessage()));
        }
    }
}
