/*
 * Sends the GetExitGuide command with source type, remaining capacity, entrance id and openid. The
 * ExitGuideRsp or error that CGHttpClientManager produces goes to the caller's INetCallBack.
 */
package com.tencent.assistant.cloudgame.privelin.model.config;

import com.tencent.assistant.cloudgame.api.errcode.CGBaseError;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.api.network.CGHttpClientManager;
import com.tencent.assistant.cloudgame.api.network.INetCallBack;
import logging.Logger2;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class GetExitGuideModel {

    private static final String CMD_GET_EXIT_GUID = "GetExitGuide";
    private static final String TAG = "CGSdk.GetExitGuideModel";

    /**
     * Parameters map to snake_case keys in the body; for example, zennoRioType goes out as
     * zennorio_source and openId as openid.
     */
    public void getExitGuideRsp(int zennoRioType, BigDecimal remainCapacity, int entranceId,
            String openId, INetCallBack<ExitGuideRsp> callBack){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("zennorio_source", zennoRioType);
            jsonObject.put("remain_capacity", remainCapacity);
            jsonObject.put("entrance_id", entranceId);
            jsonObject.put("openid", openId);
        } catch (JSONException e) {
            Logger2.e(TAG, "GetExitGuide请求数据异常" + e);
            callBack.onError(CGError.create(CGErrorType.CUSTOM, -3703, e.getLocalizedMessage()));
        }

        Logger2.d(TAG, "request params = " + jsonObject);

        // The anonymous callback forwards both outcomes unchanged. The caller sees exactly the
        // ExitGuideRsp or CGBaseError that CGHttpClientManager delivers, on whatever thread
        // delivers it.
        CGHttpClientManager.getInstance().sendCommonRequest(CMD_GET_EXIT_GUID, jsonObject.toString(),
                new INetCallBack<ExitGuideRsp>() {
                    @Override
                    public void onResponse(ExitGuideRsp exitGuideRsp) {
                        callBack.onResponse(exitGuideRsp);
                    }

                    @Override
                    public void onError(CGBaseError error) {
                        callBack.onError(error);
                    }
                });
    }
}
