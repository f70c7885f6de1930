/*
 * Sends a TransferMod request carrying a device id, the game's common service fields and optional
 * extra data, then reports plain success or a CGError. transferMod keeps the listener in a field
 * and posts the body with this object as the OkHttp Callback, and onFailure and onResponse report
 * to that field. A reply succeeds only when its top-level code is 0 and its data object holds a
 * ret of 0. Each failed check yields its own error code.
 */
package com.tencent.assistant.cloudgame.privelin.model.tansfer;

import com.tencent.assistant.cloudgame.api.bean.GameInitParams;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import zennorio.http.HttpClientManager;
import logging.Logger2;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class TransferModModel implements Callback {

    private static final String TAG = "CGSdk.TransferModModel";

    private static final String CMD_TRANSFER_MOD = "TransferMod";

    /**
     * Outcome listener: onSucc carries no payload, and onFail carries the mapped error.
     */
    public interface OnTransferModCallback {

        void onSucc();

        void onFail(CGError err);

    }

    /**
     * Listener for the latest transferMod call. Both OkHttp callbacks invoke it directly, so it
     * must be non-null when a reply arrives.
     */
    OnTransferModCallback callback;

    public void transferMod(String deviceInfo, GameInitParams params, Map<String, Object> extra,
            OnTransferModCallback callback) {
        this.callback = callback;
        JSONObject param = new JSONObject();
        JSONObject cmmonServiceJson = new JSONObject();

        // Any exception while filling the body is logged, and the request still goes out with the
        // fields added before it.
        try {
            // deviceInfo
            param.put("deviceId", deviceInfo);

            // commonservice
            cmmonServiceJson.put("provider", params.getPlatform().getPlatFormString());
            cmmonServiceJson.put("pkgname", params.getPackageName());
            cmmonServiceJson.put("entranceid", params.getEntranceId());
            param.put("commonService", cmmonServiceJson);

            // data
            JSONObject data = fillTransferData(extra);
            // The "data" key is left out entirely when extra is null or empty.
            if (data != null) {
                param.put("data", data);
            }

        } catch (Exception e) {
            Logger2.e(TAG, "parse json error", e);
        }
        HttpClientManager.getInstance().postJson(param, CMD_TRANSFER_MOD, this);
    }

    private JSONObject fillTransferData(Map<String, Object> extra) {
        // Returns null for null or empty extra so the caller can omit the data key.
        if (extra == null || extra.isEmpty()) {
            return null;
        }
        JSONObject transferDataJson = null;
        try {
            transferDataJson = new JSONObject();
            // Entries are copied as they are. A failing put, such as a non-finite Double value, is
            // logged, and the object filled up to that entry is still returned.
            for (Map.Entry<String, Object> entry : extra.entrySet()) {
                transferDataJson.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            Logger2.e(TAG, "parse json error", e);
        }
        return transferDataJson;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Logger2.e(TAG, "onFailure", e);
        callback.onFail(
                CGError.create(CGErrorType.SERVER_REQUEST, -2026,
                        e.getLocalizedMessage()));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String msg = response.body().string();
        try {
            Logger2.d(TAG, msg);
            JSONObject topLevelJson = new JSONObject(msg);
            int topCode = topLevelJson.optInt("code");
            if (topCode != 0) {
                // top level error
                int topSubCode = topLevelJson.optInt("subcode");
                String topErrMsg = topLevelJson.optString("errmsg");
                callback.onFail(
                        CGError.create(CGErrorType.SERVER_REQUEST, -4012,
                                topCode, topSubCode, topErrMsg));
                return;
            }
            JSONObject dataJson = topLevelJson.optJSONObject("data");
            // isNull is true both for a missing ret and for an explicit null, so either case
            // counts as empty data (-2028).
            if (dataJson == null || dataJson.isNull("ret")) {
                // data level is empty
                callback.onFail(
                        CGError.create(CGErrorType.SERVER_REQUEST, -2028,
                                "data is empty"));
                return;
            }
            // A non-zero ret becomes the error's code with subcode fixed at -1. For example,
            // {"ret":3,"errMsg":"x"} gives -4013, 3, -1, "x". The message key here is errMsg, not
            // the top-level errmsg.
            int ret = dataJson.optInt("ret");
            if (ret != 0) {
                // ret error
                String errMsg = dataJson.optString("errMsg");
                Logger2.d(TAG, "errMsg = " + errMsg);
                callback.onFail(CGError
                        .create(CGErrorType.SERVER_REQUEST, -4013, ret, -1,
                                errMsg));
                return;
            }
            callback.onSucc();
        } catch (Exception e) {
            // Malformed JSON or any other exception inside the try maps to -2027 with its message.
            Logger2.e(TAG, "Response parse error", e);
            callback.onFail(CGError
                    .create(CGErrorType.SERVER_REQUEST, -2027,
                            e.getLocalizedMessage()));
        }
    }

}
