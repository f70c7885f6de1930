/*
 * Sends WebRTC event reports and interprets the server's reply to them. A report is built from the
 * cloud-game record, the current login's open id, the device guid and the caller's event fields,
 * stamped with local time, and handed to HttpClientManager together with the model. The reply
 * handler reports through the model's net callback. With no callback set, it only closes the body.
 * Otherwise it checks the envelope code, then the data object, then its ret, and calls
 * onResponse(null) only when all three pass.
 */
package com.tencent.assistant.cloudgame.privelin.model.battle.utils;

import android.util.Log;

import app.zennorio.linker.ZennoRioEnv;
import app.zennorio.linker.GameSession;
import com.tencent.assistant.cloudgame.api.bean.CGRecord;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.api.login.ICGLoginHelper;
import com.tencent.assistant.cloudgame.api.login.LoginUserInfo;
import zennorio.http.HttpClientManager;
import logging.Logger2;
import com.tencent.assistant.cloudgame.privelin.baseinterface.model.battle.WebRtcReportModel;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WebRtcReportModelUtils {
    private static final String TAG = "CGSdk.WebRtcReportModelUtils";
    
    /**
     * Command name under which the manager sends the report.
     */
    private static final String CMD_REPORT_WEBRTC_MSG = "PlugReportMessage";

    private WebRtcReportModelUtils() {
    }

    public static void reportWebRtcMsg(WebRtcReportModel beanService, CGRecord zennoRioInfo, String messageType,
            long transSeq, String errMsg) {
        final JSONObject json = new JSONObject();
        // Taken once before the body is built, so eventTime is when the report was assembled, in
        // milliseconds since the epoch.
        final long time = System.currentTimeMillis();
        try {
            LoginUserInfo simpleLoginInfo = getSimpleLoginInfo();
            // Without a login helper or login info, the open id is sent as an empty string rather
            // than left out.
            String openId = simpleLoginInfo != null ? simpleLoginInfo.getOpenId() : "";
            // zennoRioInfo must not be null. Only JSONException is caught here.
            json.put("entranceID", zennoRioInfo.getEntranceId());
            json.put("guid", ZennoRioEnv.getGuid());
            json.put("openID", openId);
            json.put("deviceID", zennoRioInfo.getCgDeviceId());
            json.put("messageType", messageType);
            json.put("eventTime", time);
            json.put("transSeq", transSeq);
            json.put("errMsg", errMsg);
        } catch (JSONException e) {
            // A failed put leaves the later fields out, yet the partial object is still sent.
            Logger2.d(TAG, e.toString());
        }
        Logger2.d(TAG, "requestBodyStr :" + json);
        // The model is passed instead of a callback; the handler below reports outcomes through
        // that model's net callback.
        HttpClientManager.getInstance().sendRequest(CMD_REPORT_WEBRTC_MSG, json.toString(),
                beanService);
    }


    /**
     * Returns null when the session has no login helper; the helper's own result may also be null,
     * which the caller handles.
     */
    private static LoginUserInfo getSimpleLoginInfo() {
        ICGLoginHelper loginHelper = GameSession.getInstance().getLoginHelper();
        if (loginHelper == null) {
            return null;
        }
        return loginHelper.getPlatformSimpleLoginInfo();
    }

    public static void handleWebRtcReportModelResponse(WebRtcReportModel beanService, Call call,
            Response response) {
        try {
            // With no callback registered, the response is closed unread.
            if (beanService.getNetCallback() == null) {
                Logger2.w(TAG, "WebRtcReportModel net call back null");
                if (response.body() != null) {
                    response.body().close();
                }
                return;
            }
            // A null body makes this throw, and the catch reports it as -2038.
            final String responseBodyStr = response.body().string();
            Logger2.d(TAG, "response body:" + responseBodyStr);
            final JSONObject convertResponseStr = new JSONObject(responseBodyStr);
            // First stage: the envelope code, where a missing field counts as 0.
            int resultCode = convertResponseStr.optInt("code");
            if (resultCode != 0) {
                // network error contains sub code
                int subCode = convertResponseStr.optInt("subcode");
                String msg = convertResponseStr.optString("errmsg");
                // The server code and subcode are both kept; for example, code 2 with subcode 7
                // reaches the callback as -4016 with 2 and 7.
                beanService.getNetCallback().onError(CGError.create(
                        CGErrorType.SUGGEST_SWITCH_NETWORK,
                        -4016,
                        resultCode,
                        subCode,
                        msg
                ));
                return;
            }

            // check logic
            JSONObject datajson = convertResponseStr.optJSONObject("data");
            // A success envelope without a data object is its own error, -2037, carrying no server
            // codes.
            if (datajson == null) {
                beanService.getNetCallback().onError(CGError.create(
                        CGErrorType.SUGGEST_SWITCH_NETWORK,
                        -2037,
                        "checkLogin empty"
                ));
                return;
            }

            // The third stage reuses resultCode for the ret inside data; a missing ret counts as
            // 0.
            resultCode = datajson.optInt("ret");
            if (resultCode != 0) {
                // semantic error
                String msg = convertResponseStr.optString("msg");
                // The message comes from the top-level msg field, not from data, and the sub code
                // is fixed at -1.
                beanService.getNetCallback().onError(CGError.create(
                        CGErrorType.SUGGEST_SWITCH_NETWORK,
                        -4016,
                        resultCode,
                        -1,
                        msg
                ));
                return;
            }

            // Success carries no payload, so the callback receives null.
            beanService.getNetCallback().onResponse(null);
        } catch (Exception e) {
            // Any exception, including JSON parse errors, becomes -2038 with type
            // PARAMS_INVALID_CAN_NOT_RETRY.
            Logger2.e(TAG, Log.getStackTraceString(e));
            beanService.getNetCallback().onError(CGError.create(
                    CGErrorType.PARAMS_INVALID_CAN_NOT_RETRY,
                    -2038,
                    e.getLocalizedMessage()
            ));
        }
    }
}
