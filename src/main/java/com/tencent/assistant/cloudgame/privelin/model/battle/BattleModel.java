/*
 * Starts a battle by posting a startBattle request whose body carries the battle id as deviceID
 * plus a data object built from the caller's map. It turns the reply into either success or a
 * CGError on the caller's callback. The class acts as its own OkHttp Callback and keeps the
 * caller's callback in a field, so startBattle must store it before either response method runs.
 */
package com.tencent.assistant.cloudgame.privelin.model.battle;

import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.api.network.CGHttpClientManager;
import logging.Logger2;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BattleModel implements Callback {
    private static final String TAG = "CGSdk.BattleModel";

    private static final String CMD_START_BATTLE = "startBattle";

    public interface OnStartBattleCallback {
        void onSuccess();

        void onFail(CGError error);
    }

    /**
     * Set by startBattle and read by both response methods; a later startBattle call replaces it.
     */
    OnStartBattleCallback callback;

    public void startBattle(String battleId, Map<String, Object> obj, OnStartBattleCallback callback) {
        this.callback = callback;
        JSONObject reqBody = new JSONObject();
        try {
            reqBody.put("deviceID", battleId);
            JSONObject data = CGHttpClientManager.getInstance().fillTransferData(obj);
            // The data key is left out of the body when fillTransferData returns null.
            if (data != null) {
                reqBody.put("data", data);
            }
        } catch (Exception e) {
            Logger2.e(TAG, e.getLocalizedMessage());
        }
        CGHttpClientManager.getInstance().sendRequest(reqBody, CMD_START_BATTLE, this);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Logger2.e(TAG, e.getLocalizedMessage());
        // Network failures map to error code -2030, the same code used for a reply that has no
        // data object.
        callback.onFail(CGError.create(CGErrorType.PARAMS_INVALID_CAN_RETRY, -2030,
                e.getLocalizedMessage()));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String strResp = response.body().string();
        try {
            Logger2.d(TAG, "startBattle = " + strResp);
            JSONObject jRoot = new JSONObject(strResp);
            // The checks run in order: a non-zero top-level code gives -4014 with code, subcode
            // and errmsg; a missing data object gives -2030; a non-zero data.ret gives -4014 with
            // ret and -1 as sub code. Only when all three pass is onSuccess called; for example
            // {"code":0,"data":{"ret":0}} succeeds, while {"code":0,"data":{"ret":5}} fails with
            // 5.
            int code = jRoot.optInt("code");
            if (code != 0) {
                int subCode = jRoot.optInt("subcode");
                String errMsg = jRoot.optString("errmsg");
                callback.onFail(CGError.create(CGErrorType.PARAMS_INVALID_CAN_RETRY, -4014,
                        code, subCode, errMsg));
                return;
            }
            JSONObject jData = jRoot.optJSONObject("data");
            if (jData == null) {
                callback.onFail(CGError.create(CGErrorType.PARAMS_INVALID_CAN_RETRY, -2030,
                        "startBattle empty"));
                return;
            }
            int retCode = jData.optInt("ret");
            if (retCode != 0) {
                String msg = jRoot.optString("msg");
                callback.onFail(CGError.create(CGErrorType.PARAMS_INVALID_CAN_RETRY, -4014,
                        retCode, -1, msg));
                return;
            }

            callback.onSuccess();
        } catch (JSONException e) {
            Logger2.e(TAG, e.getLocalizedMessage());
            callback.onFail(CGError.create(CGErrorType.PARAMS_INVALID_CAN_RETRY, -2031,
                    e.getLocalizedMessage()));
        }
    }
}
