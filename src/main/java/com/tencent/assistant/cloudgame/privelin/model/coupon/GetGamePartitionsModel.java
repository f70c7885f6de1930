/*
 * Builds a five-key JSON body from the caller's login and game arguments and sends it through the
 * shared CGHttpClientManager. An anonymous INetCallBack then relays the typed result. The model
 * keeps no state between calls, so each call stands alone and calls can overlap.
 */
package com.tencent.assistant.cloudgame.privelin.model.coupon;

import com.tencent.assistant.cloudgame.api.errcode.CGBaseError;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.api.network.CGHttpClientManager;
import com.tencent.assistant.cloudgame.api.network.INetCallBack;
import logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests the game's partitions through GetGamePartitions. A request-building error is reported
 * at once as CUSTOM with code -3605, and nothing is sent.
 */
public class GetGamePartitionsModel {
    /**
     * Passed as the command argument of sendCommonRequest, which picks the server operation.
     */
    private static final String CMD_GET_PARTITIONS = "GetGamePartitions";
    private static final String TAG = "CGSdk.GetGamePartitionsModel";

    public void getGamePartitions(String openId, String accessToken, int userType, String appId, String pkgName,
            INetCallBack<GetGamePartitionsRsp> callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("openid", openId);
            jsonObject.put("access_token", accessToken);
            jsonObject.put("user_type", userType);
            // appid and pkg_name go out as JSON strings because their parameters are Strings;
            // user_type goes out as a JSON number.
            jsonObject.put("appid", appId);
            jsonObject.put("pkg_name", pkgName);

            // access_token is kept out of this log line, so logs never carry the token.
            Logger2.d(TAG, "请求数据： openid: " + openId
                    + "user_type: " + userType + "appid: " + appId + "pkg_name: " + pkgName);
        } catch (JSONException e) {
            Logger2.e(TAG, "GetGamePartitions请求数据异常" + e.toString());
            callBack.onError(CGError
                    .create(CGErrorType.CUSTOM, -3605, e.getLocalizedMessage()));
            // Without this return the partly built body would still be sent, and callBack could
            // receive a second outcome after this error.
            return;
        }
        // Server and network errors are passed through from the HTTP client unchanged.
        CGHttpClientManager.getInstance()
                .sendCommonRequest(CMD_GET_PARTITIONS, jsonObject.toString(), new INetCallBack<GetGamePartitionsRsp>() {
                    @Override
                    public void onResponse(GetGamePartitionsRsp rsp) {
                        callBack.onResponse(rsp);
                    }

                    @Override
                    public void onError(CGBaseError error) {
                        callBack.onError(error);
                    }
                });
    }
}
