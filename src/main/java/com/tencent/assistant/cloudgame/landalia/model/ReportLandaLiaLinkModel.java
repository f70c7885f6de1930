/*
 * Reports to the server, as the ReportLandaLiaLink command, whether linking to the queued device
 * succeeded. open_id and queue_id are added only when they are non-empty, while guid, the success
 * flag, game_id and user_id are always included. The callback fires once on the failure path and
 * once on the response path, whatever the outcome, and the reply body is only logged and never
 * checked.
 */
package com.tencent.assistant.cloudgame.landalia.model;

import android.text.TextUtils;

import com.tencent.assistant.cloudgame.api.CGManager;
import com.tencent.assistant.cloudgame.api.network.CGHttpClientManager;
import logging.Logger2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 上报排队连接结果
 */
public class ReportLandaLiaLinkModel {
    private static final String TAG = ReportLandaLiaLinkModel.class.getSimpleName();

    private static final String CMD = "ReportLandaLiaLink";

    public void reportLandaLiaLinkResult(String guid, String openId,
                                        String queueId, String gameId,
                                        boolean isLinkSucc,
                                        OnReportLandaLiaLinkCallback callback) {
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("guid", guid);
            // TextUtils.isEmpty is true for both null and "", so either one leaves the key out of
            // the request.
            if (!TextUtils.isEmpty(openId)) {
                paramsObj.put("open_id", openId);
            }
            if (!TextUtils.isEmpty(queueId)) {
                // This request uses the key "queue_id", while the queue requests use
                // "landalia_queue_id".
                paramsObj.put("queue_id", queueId);
            }
            // Sent as a JSON boolean, not as text.
            paramsObj.put("is_link_succ", isLinkSucc);
            paramsObj.put("game_id", gameId);
            paramsObj.put("user_id", CGManager.getInstance().getCgProviderIdentity().getUserId());
        } catch (Throwable e) {
            Logger2.e(TAG, "reportLandaLiaLink generate json fail " + e.getMessage());
        }
        CGHttpClientManager.getInstance().sendRequest(paramsObj.toString(), CMD, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger2.e(TAG, "reportLandaLiaLink fail " + e.getMessage());
                // On a transport failure the caller is still told that reporting has finished, and
                // no error is passed on.
                callback.onReportLandaLiaLinkResult();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String body = response.body().string();
                    Logger2.i(TAG, "reportLandaLiaLink result " + body);
                } catch (Throwable e) {
                    Logger2.e(TAG, "reportLandaLiaLink result exception " + e.getMessage());
                }
                // Placed after the try block, so the callback runs even when reading the body
                // throws.
                callback.onReportLandaLiaLinkResult();
            }
        });
    }

    public interface OnReportLandaLiaLinkCallback {
        /**
         * 上报 landaLia 连接结果之后的回调（无论是成功还是失败都会回调）
         */
        void onReportLandaLiaLinkResult();
    }
}
