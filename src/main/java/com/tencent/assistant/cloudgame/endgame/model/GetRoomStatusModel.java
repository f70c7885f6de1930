/*
 * Requests the status of a cloud-game room and reports the outcome through IGetRoomStatusCallback.
 * requestForRoomStatus stores the callback and builds a JSON body from the current session record
 * and login account. It then posts the body under the command name with this object as the OkHttp
 * Callback. onFailure and onResponse then route the result to onFailed, onStatusError or
 * onSuccess.
 */
package com.tencent.assistant.cloudgame.endgame.model;

import com.tencent.assistant.cloudgame.api.bean.CGRecord;
import com.tencent.assistant.cloudgame.api.login.ICGLoginHelper;
import com.tencent.assistant.cloudgame.api.login.LoginUserInfo;
import com.tencent.assistant.cloudgame.common.utils.JsonParser2;

import java.io.IOException;

import logging.Logger2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import session.CGSession;
import zennorio.http.HttpClientManager;

/**
 * 用于拉取云游戏代挂房间的状态
 */
public class GetRoomStatusModel implements Callback {

    private static final String TAG = "GetRoomStatusModel";
    private static final String CMD = "GetRoomStatus";

    /**
     * Shared between requestForRoomStatus and the response handlers. A second request replaces it,
     * so any reply still pending goes to the newer callback.
     */
    private IGetRoomStatusCallback callback;

    @Override
    public void onFailure(Call call, IOException e) {
        if (callback != null) {
            callback.onFailed();
        }
    }

    /**
     * Null response, null body, unparsable JSON and a failed conversion all end in onFailed. A
     * parsed reply with a negative ret goes to onStatusError, and any other ret goes to onSuccess.
     */
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response == null || response.body() == null || callback == null) {
            Logger2.warn(TAG, "response = null or callback = null");
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }

        // Reads and consumes the body, so it can be read only once.
        String responseBody = response.body().string();
        Logger2.info(TAG, "responseBody:" + responseBody);
        JSONObject jsonObject = JsonParser2.toJsonObject(responseBody);
        if (jsonObject == null) {
            Logger2.warn(TAG, "request error, data = " + null);
            callback.onFailed();
            return;
        }
        GetRoomStatusRsp rsp = JsonParser2.fromJson(jsonObject.toString(), GetRoomStatusRsp.class);
        if (rsp == null) {
            Logger2.warn(TAG, "request error, convert rsp = " + null);
            callback.onFailed();
            return;
        }

        if (rsp.getRet() < 0) {
            Logger2.warn(TAG, rsp.getErrMsg());
            callback.onStatusError(rsp.getRet(), rsp.getErrMsg());
        } else {
            callback.onSuccess(rsp);
        }
    }

    /**
     * 拉取云游戏代挂房间的状态
     */
    public void requestForRoomStatus(IGetRoomStatusCallback callback) {
        // Stored before any check, so even the early-failure path below leaves this callback in
        // place for later responses.
        this.callback = callback;

        CGRecord currentRecord = CGSession.getRecord();

        if (currentRecord == null) {
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("skip_login", false)
                    .put("skip_check_status", false)
                    .put("v_room_id", currentRecord.getPartyRoomId());
            LoginUserInfo loginAccount = CGSession.getLoginAccount();
            // With no login account, the request is still sent, carrying only the room fields.
            if (loginAccount == null) {
            } else {
                jsonObject.put("app_id", loginAccount.getAppId());
                jsonObject.put("open_id", loginAccount.getOpenId());
                jsonObject.put("token", loginAccount.getToken());

                ICGLoginHelper.LoginPlatform platform = loginAccount.getLoginPlatform();
                if (platform != null) {
                    // Platform type 1 maps to "qq" and 2 to "wx"; any other type sends no
                    // login_type.
                    if (platform.getType() == 1) {
                        jsonObject.put("login_type", "qq");
                    } else if (platform.getType() == 2) {
                        jsonObject.put("login_type", "wx");
                    }
                }
            }
        } catch (JSONException e) {
            Logger2.warn(TAG, e.toString());
        }
        // Sent even after a JSONException, carrying whatever fields were put before it.
        HttpClientManager.getInstance().postJson(jsonObject, CMD, this);
    }

    public interface IGetRoomStatusCallback {

        void onSuccess(GetRoomStatusRsp rsp);

        void onFailed();

        void onStatusError(int errorCode, String errMsg);

    }
}
