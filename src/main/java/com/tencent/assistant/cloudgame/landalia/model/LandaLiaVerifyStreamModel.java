/*
 * Asks the server whether the video stream is ready by sending the entrance, guid, session,
 * connection and user ids as the VerifyStream command. The answer always comes back through the
 * single onVerifyResult method: CGError.createOK on success, or an RSP_ERR error with its own code
 * otherwise. A transport failure calls the callback directly on the HTTP callback thread. A reply
 * is first posted through HandlerUtils.post, so parsing and that callback run wherever
 * HandlerUtils delivers. The two paths may therefore reach the caller on different threads.
 */
package com.tencent.assistant.cloudgame.landalia.model;

import com.tencent.assistant.cloudgame.api.CGManager;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.api.network.CGHttpClientManager;
import logging.Logger2;
import com.tencent.assistant.cloudgame.common.utils.HandlerUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 查询视频流是否就绪协议
 */
public class LandaLiaVerifyStreamModel {
    private static final String TAG = LandaLiaVerifyStreamModel.class.getSimpleName();

    private static final String CMD = "VerifyStream";

    public void verifyStream(int entranceId, String guid, String sessionId,
                             String connId, OnVerifyStreamCallback callback) {
        JSONObject paramsObj = new JSONObject();
        // A failure while building the JSON is only logged, and the request still goes out with
        // whatever keys were added.
        try {
            paramsObj.put("entrance_id", entranceId);
            paramsObj.put("guid", guid);
            paramsObj.put("session_id", sessionId);
            paramsObj.put("connid", connId);
            paramsObj.put("user_id", CGManager.getInstance().getCgProviderIdentity().getUserId());
        } catch (Throwable e) {
            Logger2.e(TAG, "verifyStream generate params fail " + e.getMessage());
        }
        CGHttpClientManager.getInstance().sendRequest(paramsObj.toString(), CMD, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure maps to -2086.
                callback.onVerifyResult(CGError.create(CGErrorType.RSP_ERR, -2086,
                        "landaLia verify stream http exception"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read only later, inside the posted task, so the response stays
                // unread until then.
                HandlerUtils.post(() ->
                        handleVerifyStreamResponse(response, callback));
            }
        });
    }

    private void handleVerifyStreamResponse(Response response, OnVerifyStreamCallback callback) {
        try {
            String body = response.body().string();
            Logger2.d(TAG, "verifyStream result" + body);
            JSONObject result = new JSONObject(body);
            int code = result.optInt("code");
            // A missing code reads as 0 and passes, while any non-zero outer code or inner ret
            // gives the same error -4032.
            if (code != 0) {
                callback.onVerifyResult(CGError.create(CGErrorType.RSP_ERR, -4032,
                        "code not zero"));
                return;
            }
            String dataStr = result.optString("data");
            JSONObject data = new JSONObject(dataStr);
            int ret = data.optInt("ret");
            if (ret != 0) {
                callback.onVerifyResult(CGError.create(CGErrorType.RSP_ERR, -4032,
                        "ret no zero"));
                return;
            }
            // Only when both code and ret are zero is the stream reported as ready.
            callback.onVerifyResult(CGError.createOK());
        } catch (Throwable e) {
            // Any failure while reading or parsing the body, such as data that is not JSON, maps
            // to -4033.
            callback.onVerifyResult(CGError.create(CGErrorType.RSP_ERR, -4033,
                    "parse verifyStream result exception " + e.getMessage()));
        }
    }

    public interface OnVerifyStreamCallback {
        /**
         * 视频流检查完毕可以进行连接
         *
         * @param commonError 错误码
         */
        void onVerifyResult(CGError commonError);
    }
}
