/*
 * Sends a fire-and-forget StopGame request that releases a device for the given entrance id, guid
 * and session id, plus the current user id. The caller gets no callback: a failure or a reply is
 * only logged, and the reply body is never checked.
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
 * landaLia 释放设备协议
 */
public class LandaLiaReleaseDeviceModel {
    private static final String TAG = LandaLiaReleaseDeviceModel.class.getSimpleName();

    private static final String CMD = "StopGame";

    public void releaseDevice(int entranceId, String guid, String sessionId) {
        Logger2.i(TAG, "releaseDevice");
        JSONObject paramsObj = new JSONObject();
        // If building the JSON fails partway, the keys added so far are kept and the request is
        // still sent with them.
        try {
            paramsObj.put("entrance_id", entranceId);
            paramsObj.put("guid", guid);
            paramsObj.put("session_id", sessionId);
            paramsObj.put("user_id", CGManager.getInstance().getCgProviderIdentity().getUserId());
        } catch (Throwable e) {
            Logger2.e(TAG, "releaseDevice generate params exception " + e.getMessage());
        }
        // The request is sent whether or not building the parameters succeeded.
        CGHttpClientManager.getInstance().sendRequest(paramsObj.toString(), CMD, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger2.e(TAG, "releaseDevice fail " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read only so it can be logged, which also consumes the response.
                    String body = response.body().string();
                    Logger2.d(TAG, "onResponse " + body);
                } catch (Exception e) {
                    Logger2.e(TAG, "onResponse exception", e);
                }
            }
        });
    }

}
