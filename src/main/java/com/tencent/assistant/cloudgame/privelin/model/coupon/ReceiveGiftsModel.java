/*
 * Claims a gift for a chosen game role through the common request channel under the ReceiveGifts
 * command. receiveGifts merges the login credentials from CouponLoginInfo with gift, role, server
 * and device identifiers into one JSON body and sends it. The body goes out with a
 * ReceiveGiftsNetCallBack, which parses the string reply into ReceiveGiftsRsp. It reports every
 * failure to the caller as a CGError, the same way GetRoleModel does.
 */
package com.tencent.assistant.cloudgame.privelin.model.coupon;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.assistant.cloudgame.api.errcode.CGCommonErrCode;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.api.network.CGHttpClientManager;
import com.tencent.assistant.cloudgame.api.network.INetCallBack;
import logging.Logger2;
import com.tencent.assistant.cloudgame.privelin.baseinterface.model.coupon.CouponLoginInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveGiftsModel {

    private static final String TAG = "CGSdk.ReceiveGiftsModel";
    /**
     * 领取礼包
     */
    private static final String CMD_RECEIVE_GIFTS = "ReceiveGifts";

    public void receiveGifts(
            CouponLoginInfo loginInfo,
            int templateId,
            String giftId,
            String svrId,
            String roleId,
            String roleName,
            int gameType,
            String guid,
            String qimei,
            String qimei36,
            long gameAppId,
            String gameOpenAppId,
            final INetCallBack<ReceiveGiftsRsp> callBack) {

        // The first four fields carry the same credential keys that GetRole sends; the rest
        // describe the gift, the target role and server, and device identifiers. Unlike GetRole,
        // nothing of the request is logged.
        JSONObject data = new JSONObject();

        try {
            // loginInfo is dereferenced inside the try, but only JSONException is caught, so a
            // null loginInfo throws NullPointerException out of this method instead of reaching
            // callBack.
            data.put("user_type", loginInfo.getUserType());
            data.put("appid", loginInfo.getAppId());
            data.put("openid", loginInfo.getOpenId());
            data.put("access_token", loginInfo.getAccessToken());
            data.put("template_id", templateId);
            data.put("gift_id", giftId);
            data.put("svr_id", svrId);
            data.put("role_id", roleId);
            data.put("role_name", roleName);
            data.put("game_type", gameType);
            data.put("guid", guid);
            data.put("qimei", qimei);
            data.put("qimei36", qimei36);
            // gameAppId is a long and goes into the body as a JSON number, while gameOpenAppId
            // goes in as a string.
            data.put("game_appid", gameAppId);
            data.put("game_open_appid", gameOpenAppId);
        } catch (JSONException e) {
            // -3607 marks a body-building failure for this command; no request goes out.
            Logger2.e(TAG, CMD_RECEIVE_GIFTS + "请求数据异常" + e.toString());
            callBack.onError(
                    CGError.create(CGErrorType.CUSTOM, -3607, e.getLocalizedMessage()));
            return;
        }

        CGHttpClientManager.getInstance().sendCommonRequest(CMD_RECEIVE_GIFTS, data.toString(), new ReceiveGiftsModel.ReceiveGiftsNetCallBack(callBack));
    }

    /**
     * Converts the raw reply string into ReceiveGiftsRsp, checking for a null body, malformed
     * JSON, a null parse result and a nonzero ret, in that order. Each of these is reported as an
     * error.
     */
    private class ReceiveGiftsNetCallBack implements INetCallBack<String> {
        private INetCallBack<ReceiveGiftsRsp> mCallBack;

        public ReceiveGiftsNetCallBack(INetCallBack<ReceiveGiftsRsp> callback) {
            this.mCallBack = callback;
        }

        @Override
        public void onSuccess(String data) {
            if (data == null) {
                mCallBack.onError(CGError.create(CGErrorType.SERVER_REQUEST, CGCommonErrCode.COMMON_RETCODE_INVOKE_EXCEPTION, "data is null"));
                return;
            }
            Logger2.d(TAG, CMD_RECEIVE_GIFTS + "返回：" + data);
            ReceiveGiftsRsp rsp;
            try {
                Gson gson = new Gson();
                rsp = gson.fromJson(data, ReceiveGiftsRsp.class);
            } catch (JsonSyntaxException e) {
                Logger2.e(TAG, CMD_RECEIVE_GIFTS + "解析异常" + e.toString());
                mCallBack.onError(
                        CGError.create(CGErrorType.SERVER_REQUEST, CGCommonErrCode.COMMON_RETCODE_INVOKE_EXCEPTION, e.getLocalizedMessage()));
                return;
            }
            // An empty reply parses to null in Gson and gets the same "data is null" text as a
            // missing body; only the log line tells the two apart.
            if (rsp == null) {
                Logger2.e(TAG, CMD_RECEIVE_GIFTS + "解析结果为null");
                mCallBack.onError(
                        CGError.create(CGErrorType.SERVER_REQUEST, CGCommonErrCode.COMMON_RETCODE_INVOKE_EXCEPTION, "data is null"));
            } else {
                // Example: a reply with ret 1001 yields RET_NOT_OK carrying 1001 and the server's
                // errMsg, while ret 0 passes rsp to onSuccess.
                if (0 != rsp.getRet()) {
                    mCallBack.onError(
                            CGError.create(CGErrorType.SERVER_REQUEST, CGCommonErrCode.COMMON_RETCODE_RET_NOT_OK, rsp.getRet(), -1,
                                    rsp.getErrMsg()));
                } else {
                    mCallBack.onSuccess(rsp);
                }
            }
        }

        @Override
        public void onError(CGError error) {
            // Network-level errors reach the caller untouched.
            mCallBack.onError(error);
        }
    }

}
