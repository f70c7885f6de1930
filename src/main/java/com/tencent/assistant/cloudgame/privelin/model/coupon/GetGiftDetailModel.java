/*
 * Sends the GetGiftDetail command with the user's coupon login info (openid, both tokens, user
 * type, appid) plus game, device and entry fields. The GetGiftDetailRsp or error from
 * CGHttpClientManager is forwarded to the caller unchanged. A failure while building the request
 * is reported as CUSTOM with code -3606 and stops before any network call.
 */
package com.tencent.assistant.cloudgame.privelin.model.coupon;

import com.tencent.assistant.cloudgame.api.errcode.CGBaseError;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.api.network.CGHttpClientManager;
import com.tencent.assistant.cloudgame.api.network.INetCallBack;
import logging.Logger2;
import com.tencent.assistant.cloudgame.privelin.baseinterface.model.coupon.CouponLoginInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class GetGiftDetailModel {
    private static final String CMD_GET_GIFT_DETAIL = "GetGiftDetail";
    private static final String TAG = "CGSdk.GetGiftDetailModel";

    /**
     * couponLoginInfo must be non-null. Many parameters share types, so argument order at call
     * sites matters; gameOpenAppId is a String while gameAppid is a long. entranceId must be a
     * decimal integer string such as "12". Otherwise Integer.parseInt throws
     * NumberFormatException, which the JSONException catch does not cover, so it reaches the
     * caller.
     */
    public void getGiftDetail(CouponLoginInfo couponLoginInfo, String appIdWeiXin, long gameAppid,
            String gameOpenAppId, String guid, int zennoRioSource, int gameType, String entranceId,
            String pkgName, String qimei, String qimei36, String via,
            INetCallBack<GetGiftDetailRsp> callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Login fields sit at the top level of the body here, next to the game fields, and
            // refresh_token is included along with access_token.
            jsonObject.put("openid", couponLoginInfo.getOpenId());
            jsonObject.put("access_token", couponLoginInfo.getAccessToken());
            jsonObject.put("user_type", couponLoginInfo.getUserType());
            jsonObject.put("appid", couponLoginInfo.getAppId());
            jsonObject.put("refresh_token", couponLoginInfo.getRefreshToken());
            jsonObject.put("appid_wx", appIdWeiXin);
            jsonObject.put("game_appid", gameAppid);
            jsonObject.put("game_open_appid", gameOpenAppId);
            jsonObject.put("guid", guid);
            // zennoRioSource goes out under the key cloud_game_source.
            jsonObject.put("cloud_game_source", zennoRioSource);
            jsonObject.put("game_type", gameType);
            // entrance_id is sent as a number
            jsonObject.put("entrance_id", Integer.parseInt(entranceId));
            jsonObject.put("pkg_name", pkgName);
            jsonObject.put("qimei", qimei);
            jsonObject.put("qimei36", qimei36);
            jsonObject.put("via", via);
        } catch (JSONException e) {
            Logger2.e(TAG, "GetGiftDetail请求数据异常" + e.toString());
            callBack.onError(
                    CGError.create(CGErrorType.CUSTOM, -3606, e.getLocalizedMessage()));
            return;
        }

        // tokens are left out of the log
        Logger2.d(TAG, "req params = game_appid: " + gameAppid + ", entrance_id: " + entranceId
                + ", pkg_name: " + pkgName + ", via: " + via);

        // Both outcomes pass through unchanged; nothing is logged on the reply side.
        CGHttpClientManager.getInstance()
                .sendCommonRequest(CMD_GET_GIFT_DETAIL, jsonObject.toString(), new INetCallBack<GetGiftDetailRsp>() {
                    @Override
                    public void onResponse(GetGiftDetailRsp rsp) {
                        callBack.onResponse(rsp);
                    }

                    @Override
                    public void onError(CGBaseError error) {
                        callBack.onError(error);
                    }
                });
    }
}
