/*
 * Sends a queue heartbeat with a wait id, entrance id, global guid and cancel reason, then turns
 * the reply into a QueueHeartBeatRsp or a CGError. The JSON body is built first and passed to
 * CGHttpClientManager under the QueueHeartbeat command, with a fresh anonymous OkHttp callback
 * bound to the caller's INetCallBack. A transport failure becomes HTTP_EXCEPTION, while an
 * unreadable, unparsable or non-zero-code reply becomes RSP_ERR, and every error path uses code
 * -3701.
 */
package com.tencent.assistant.cloudgame.privelin.model.queue;

import com.tencent.assistant.cloudgame.api.CGGlobalConfig;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.api.network.CGHttpClientManager;
import com.tencent.assistant.cloudgame.api.network.INetCallBack;
import logging.Logger2;
import com.tencent.assistant.cloudgame.common.utils.JsonParser2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state. Each request gets its own anonymous callback, so concurrent heartbeats do not
 * interfere.
 */
public class QueueHeartBeatModel {
    private static final String TAG = "CGSdk.QueueHeartBeatModel";

    private static final String CMD_QUEUE_HEART_BEAT = "QueueHeartbeat";

    public QueueHeartBeatModel() {

    }

    /**
     * The callback is used with no null check on every path, so a caller must pass a non-null one.
     */
    public void sendQueueHeartBeatRequest(final String waitId,
                                          final String entranceId,
                                          int cancelReason,
                                          final INetCallBack<QueueHeartBeatRsp> callback) {
        Logger2.d(TAG, "sendQueueHeartBeatRequest() called with: waitId = [" + waitId + "], entranceId = [" + entranceId + "], cancelReason = [" + cancelReason + "], callback = [" + callback + "]");
        JSONObject param = new JSONObject();
        try {
            param.put("wait_id", waitId);
            // The guid comes from global config rather than from a parameter.
            param.put("guid", CGGlobalConfig.getGuid());
            param.put("entrance_id", entranceId);
            // cancelReason is sent exactly as given, with no range check here.
            param.put("cancel_reason", cancelReason);
        } catch (JSONException e) {
            // A failed put is only logged, and the request still goes out with whatever fields
            // were put before it.
            Logger2.e(TAG, e.getLocalizedMessage());
        }
        CGHttpClientManager.getInstance().sendRequest(param, CMD_QUEUE_HEART_BEAT, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger2.e(TAG, "doReport onFailure,reason:" + e.getLocalizedMessage());
                callback.onError(
                        CGError.create(CGErrorType.HTTP_EXCEPTION, -3701, e.getLocalizedMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read inside the try, so a read failure also reaches
                    // callback.onError as RSP_ERR.
                    String msg = response.body().string();
                    Logger2.d(TAG, "response body:" + msg);
                    JSONObject topLevelJson = new JSONObject(msg);
                    int topCode = topLevelJson.optInt("code");
                    // Example: a reply of {"code":5,"subcode":2,"errmsg":"x"} gives
                    // onError(RSP_ERR, -3701, "x"), so the code and subcode values never reach the
                    // caller.
                    if (topCode != 0) {
                        String errMsg = topLevelJson.optString("errmsg");
                        callback.onError(CGError
                                .create(CGErrorType.RSP_ERR, -3701, errMsg));
                        return;
                    }
                    // The whole top-level object is deserialized, not only "data". A missing
                    // "code" reads as 0 and is treated as success.
                    callback.onResponse(JsonParser2.json2Obj(String.valueOf(topLevelJson), QueueHeartBeatRsp.class));
                } catch (Exception e) {
                    // This also catches exceptions thrown from callback.onResponse, so onError can
                    // follow a delivered response.
                    Logger2.e(TAG, e.getLocalizedMessage());
                    callback.onError(
                            CGError.create(CGErrorType.RSP_ERR, -3701, e.getLocalizedMessage()));
                }
            }
        });
    }
}
