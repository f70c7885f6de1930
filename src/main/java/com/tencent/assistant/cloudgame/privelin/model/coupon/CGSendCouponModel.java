/*
 * Builds a coupon request from the caller's login data plus guid and device ids read from
 * CGGlobalConfig, and sends it through CGHttpClientManager with a raw OkHttp Callback. The reply's
 * data object is then mapped to CGSendCouponRsp with JsonParser2. Because this model reads the
 * body itself, it never looks at any code field in the envelope. Only a missing body, a missing
 * data object or an exception while parsing counts as an error.
 */
package com.tencent.assistant.cloudgame.privelin.model.coupon;

import com.tencent.assistant.cloudgame.api.CGGlobalConfig;
import com.tencent.assistant.zennorio.api.bean.CGPrivacyInfo;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.api.network.CGHttpClientManager;
import com.tencent.assistant.cloudgame.api.network.INetCallBack;
import logging.Logger2;
import com.tencent.assistant.cloudgame.common.utils.JsonParser2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the ZennoRioSendStrategyCoupon command for the signed-in user. All failures use code
 * -3608: HTTP_EXCEPTION for network failures, CUSTOM for building the request, RSP_ERR for
 * anything wrong with the reply.
 */
public class CGSendCouponModel {

    private static final String CMD_SEND_COUPON_REQUEST = "ZennoRioSendStrategyCoupon";
    private static final String TAG = "CGSdk.CGSendCouponModel";

    public void sendCoupon(String openId, long openAppId, String accessToken, int userType, INetCallBack<CGSendCouponRsp> callBack) {
        // Device ids come from process-wide config, and getCgPrivacyInfo must return non-null
        // here. Its getters are called inside the try, but only JSONException is caught there.
        CGPrivacyInfo cgPrivacyInfo = CGGlobalConfig.getCgPrivacyInfo();
        JSONObject params = new JSONObject();
        try {
            params.put("yyb_open_id", openId);
            params.put("access_token", accessToken);
            params.put("user_type", userType);
            params.put("open_app_id", openAppId);
            params.put("guid", CGGlobalConfig.getGuid());
            params.put("qimei", cgPrivacyInfo.getQimei());
            params.put("qimei36", cgPrivacyInfo.getQimei36());
        } catch (JSONException e) {
            callBack.onError(CGError.create(CGErrorType.CUSTOM, -3608, e.getLocalizedMessage()));
            return;
        }

        // access token is left out of the log
        Logger2.d(TAG, "request info: open_app_id=" + openAppId + ", user_type=" + userType);

        CGHttpClientManager.getInstance().sendCommonRequest(CMD_SEND_COUPON_REQUEST, params.toString(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onError(CGError
                        .create(CGErrorType.HTTP_EXCEPTION, -3608, e.getLocalizedMessage()));
            }

            @Override
            public void onResponse(Call call, final Response response) {
                // A reply without a body is reported as RSP_ERR before string() is attempted,
                // since the body can't be read otherwise.
                if (null == response.body()) {
                    Logger2.e(TAG, "CGSendCouponModel获取数据失败");
                    callBack.onError(
                            CGError.create(CGErrorType.RSP_ERR, -3608, "response.body为空"));
                    return;
                }

                try {
                    // The body is read once into bodyStr so that the same text can be both parsed
                    // and logged.
                    String bodyStr = response.body().string();
                    JSONObject rspJson = new JSONObject(bodyStr);
                    Logger2.d(TAG, "CGSendCouponModel返回数据： " + bodyStr);
                    // Only the data object is mapped; every other key in the envelope is ignored.
                    // A missing or non-object data ends the call with RSP_ERR.
                    JSONObject dataJson = rspJson.optJSONObject("data");
                    if (null == dataJson) {
                        callBack.onError(CGError.create(CGErrorType.RSP_ERR, -3608, "data为空"));
                        return;
                    }

                    // data is written back to text because JsonParser2 takes a string; its result
                    // goes to the caller as returned.
                    CGSendCouponRsp sendCouponRsp = JsonParser2.json2Obj(dataJson.toString(), CGSendCouponRsp.class);
                    callBack.onResponse(sendCouponRsp);
                } catch (Exception e) {
                    // Covers invalid JSON in the body and anything thrown by the mapping step; all
                    // are reported as RSP_ERR.
                    callBack.onError(
                            CGError.create(CGErrorType.RSP_ERR, -3608, e.getLocalizedMessage()));
                }
            }
        });
    }
}
