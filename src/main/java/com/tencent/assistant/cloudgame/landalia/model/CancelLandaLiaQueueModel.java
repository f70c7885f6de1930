/*
 * Asks the server to cancel a queued landaLia request, identified by guid, open id and queue id
 * plus the current user's id. The JSON body is built locally and posted through the shared HTTP
 * client under the command name, and nothing is returned.
 */
package com.tencent.assistant.cloudgame.landalia.model;

import com.tencent.assistant.cloudgame.api.CGManager;
import com.tencent.assistant.cloudgame.api.network.CGHttpClientManager;
import logging.Logger2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 取消申请 landaLia 排队
 */
public class CancelLandaLiaQueueModel {
    private static final String TAG = CancelLandaLiaQueueModel.class.getSimpleName();

    private static final String CMD = "CancelLandaLiaQueue";

    /**
     * Fire-and-forget: the HTTP callbacks report nothing back, so the caller never learns whether the
     * cancel reached the server.
     */
    public void cancelLandaLiaQueue(String guid, String openId, String queueId) {
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("guid", guid);
            paramsObj.put("open_id", openId);
            paramsObj.put("landalia_queue_id", queueId);
            // If this lookup or a put throws, the catch only logs it and the request is still sent
            // with the fields added so far.
            paramsObj.put("user_id", CGManager.getInstance().getCgProviderIdentity().getUserId());
        } catch (Throwable e) {
            Logger2.e(TAG, "cancelLandaLiaQueue exception " + e.getMessage());
        }
        CGHttpClientManager.getInstance().sendRequest(paramsObj.toString(), CMD, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is never read, so closing the response frees its connection.
                response.close();
            }
        });
    }
}
