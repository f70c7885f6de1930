/*
 * Frees a device by POSTing its id as JSON through one shared OkHttp client. The listener hears
 * ErrorRequestFail on a network failure, or else OK or ErrorServerWrong by HTTP status, on
 * OkHttp's background thread.
 */
package com.tencent.gamematrix.gmcg.sdk.impl;

import com.tencent.gamematrix.gmcg.api.GmCgApiService;
import com.tencent.gamematrix.gmcg.api.GmCgError;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the gmcg SDK's service calls: freeing a device tells the allocation service
 * (POST https://api.example/gmcg/release) that the device is free again.
 */
public class CGApiServiceImpl implements GmCgApiService {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public void freeMyDevice(String deviceId, ActionResultListener listener) {
        JSONObject body = new JSONObject();
        try {
            body.put("deviceId", deviceId);
        } catch (Exception ignored) {
            // A plain string value cannot fail.
        }
        Request request = new Request.Builder().url("https://api.example/gmcg/release")
                .post(RequestBody.create(body.toString(), MediaType.parse("application/json"))).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onActionResult(GmCgError.ErrorRequestFail);
            }

            @Override
            public void onResponse(Call call, Response response) {
                listener.onActionResult(response.isSuccessful() ? GmCgError.OK : GmCgError.ErrorServerWrong);
                response.close();
            }
        });
    }
}
