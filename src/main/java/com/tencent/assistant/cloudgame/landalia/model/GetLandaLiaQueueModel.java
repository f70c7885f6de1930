/*
 * Requests queue information by serialising the parameters to JSON and sending them as the
 * GetLandaLiaQueue command through the shared HTTP client. The reply arrives asynchronously in
 * CallbackWrapper. It maps transport failures, non-zero status values and parse problems to
 * onError, and a valid reply to onAllocator. The reply is a two-layer envelope: an outer code,
 * then a data string that holds JSON with its own ret field. onWarning is declared in the callback
 * interface, but this class never calls it.
 */
package com.tencent.assistant.cloudgame.landalia.model;

import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.api.network.CGHttpClientManager;
import logging.Logger2;
import com.tencent.assistant.cloudgame.common.utils.JsonParser2;
import com.tencent.assistant.cloudgame.landalia.model.bean.LandaLiaQueueInfo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 获取 landaLia 集群排队任务信息协议
 */
public class GetLandaLiaQueueModel {
    private static final String TAG = "GetLandaLiaQueueModel";

    private static final String CMD = "GetLandaLiaQueue";

    public void getLandaLiaQueue(GetLandaLiaQueueParams params, OnGetLandaLiaQueueCallback
            callback) {
        Logger2.d(TAG, "getLandaLiaQueue");
        String paramsStr = JsonParser2.obj2Json(params);
        Logger2.d(TAG, "paramsStr= " + paramsStr);
        // The wrapper adapts the raw HTTP callback to the caller's callback, so the caller never
        // sees Call or Response objects.
        CGHttpClientManager.getInstance().sendRequest(paramsStr, CMD, new CallbackWrapper(callback));
    }

    private static class CallbackWrapper implements Callback {

        private final OnGetLandaLiaQueueCallback callback;

        CallbackWrapper(OnGetLandaLiaQueueCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            Logger2.e(TAG, "onFailure", e);
            // A transport failure is reported as a device-allocation error with code -2087 and the
            // exception message appended.
            callback.onError(CGError.create(CGErrorType.DEVICE_ALLOCATE,
                    -2087, "getLandaLiaQueue exception " + e.getMessage()));
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            try {
                // A missing body or unreadable text ends up in the catch below and is reported as
                // -4034.
                String body = response.body().string();
                Logger2.d(TAG, "getLandaLiaQueue result " + body);
                JSONObject result = new JSONObject(body);
                // optInt gives 0 when the key is absent, so a reply with no code field passes this
                // check.
                int code = result.optInt("code");
                if (code != 0) {
                    Logger2.e(TAG, "get landaLia fail code= " + code + " ,errMsg= " +
                            result.optString("errmsg"));
                    // Server-side rejection is reported as a retryable parameter error -4031, with
                    // the server's code passed along.
                    callback.onError(CGError.create(CGErrorType.PARAMS_INVALID_CAN_RETRY,
                            -4031, code, -1, "get landaLia queue fail"));
                    return;
                }
                // The payload is parsed a second time from text; if data is missing, optString
                // gives an empty string, which fails to parse and leads to -4034.
                String dataStr = result.optString("data");
                JSONObject data = new JSONObject(dataStr);
                int ret = data.optInt("ret");
                if (ret != 0) {
                    Logger2.e(TAG, "get landaLia fail ret= " + ret + " ,dataErrMsg= " + data.optString
                            ("err_msg"));
                    callback.onError(CGError.create(CGErrorType.PARAMS_INVALID_CAN_RETRY,
                            -4031, ret, -1, "get landaLia queue fail"));
                    return;
                }
                // The whole data text, including ret, is mapped onto LandaLiaQueueInfo.
                LandaLiaQueueInfo landaLiaQueueInfo = JsonParser2.json2Obj(dataStr,
                        LandaLiaQueueInfo.class);
                Logger2.d(TAG, "landaLiaQueueInfo= " + landaLiaQueueInfo);
                callback.onAllocator(landaLiaQueueInfo);
                Logger2.i(TAG, "finish");
            } catch (Throwable e) {
                Logger2.e(TAG, "exception", e);
                callback.onError(CGError.create(CGErrorType.DEVICE_ALLOCATE,
                        -4034, "parse landaLia exception " + e.getMessage()));
            }
        }
    }

    public interface OnGetLandaLiaQueueCallback {
        /**
         * 服务异常
         */
        void onWarning(CGError commonError);

        /**
         * 出现错误
         */
        void onError(CGError commonError);

        /**
         * 获取请求 landaLia 集群排队成功
         *
         * @param queueInfo 排队信息
         */
        void onAllocator(LandaLiaQueueInfo queueInfo);
    }
}
