/*
 * Fetches the current user's dye info from the cloud-game backend. getUserDyeInfo first checks
 * that an engine exists and that its game record has init params. It then builds a JSON request
 * from that record, the global privacy info and the guid, and sends it through the shared HTTP
 * client. The reply arrives on an OkHttp callback, which unwraps the JSON envelope, parses its
 * data object with Gson into GetUserDyeInfoRsp and hands the result to the caller's INetCallBack.
 * No state is kept between calls; each call builds its own request and callback.
 */
package com.tencent.assistant.cloudgame.privelin.model.user;

import com.google.gson.Gson;
import com.tencent.assistant.cloudgame.api.CGGlobalConfig;
import com.tencent.assistant.cloudgame.api.CGManager;
import com.tencent.assistant.zennorio.api.bean.CGPrivacyInfo;
import com.tencent.assistant.cloudgame.api.bean.CGRecord;
import com.tencent.assistant.cloudgame.api.engine.ICGEngine;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.api.network.CGHttpClientManager;
import com.tencent.assistant.cloudgame.api.network.INetCallBack;
import logging.Logger2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserDyeInfoModel {
    private static final String TAG = "CGSdk.GetUserDyeInfoModel";

    /**
     * Command name handed to sendCommonRequest for every request this model sends.
     */
    private static final String CMD_GET_USER_DYE_INFO = "GetUserDyeInfoForCGPlugin";

    /**
     * Every path ends in exactly one callBack call. Missing local state and rejected replies give
     * onError with -3702, transport failures give -2066, and success gives onResponse.
     */
    public void getUserDyeInfo(INetCallBack<GetUserDyeInfoRsp> callBack) {
        // The engine is looked up on each call, so a call made before an engine exists fails at
        // once instead of waiting.
        ICGEngine cgEngine = CGManager.getInstance().getCGEngine();
        if (cgEngine == null) {
            callBack.onError(CGError.create(CGErrorType.CUSTOM, -3702, "CGGameRecord == null"));
            return;
        }

        // cloud_game_source is read from the init params below, so without them the request is
        // never sent.
        CGRecord ccGameRecord = cgEngine.getCCGameRecord();
        if (ccGameRecord.getGameInitParams() == null) {
            callBack.onError(CGError.create(CGErrorType.CUSTOM, -3702, "ZennoRioInfo == null"));
            return;
        }

        // The privacy identifiers come from global config rather than the game record, and fill
        // the qimei, qimei36 and oaid fields.
        CGPrivacyInfo cgPrivacyInfo = CGGlobalConfig.getCgPrivacyInfo();

        JSONObject requestJson = new JSONObject();
        // A JSONException here is only logged. The request still goes out with whatever fields
        // were added before it.
        try {
            // The app id and, below, the source are converted with String.valueOf, so they are
            // sent as JSON strings whatever their Java types.
            requestJson.put("app_id", String.valueOf(ccGameRecord.getOpenAppid()));
            requestJson.put("qimei", cgPrivacyInfo.getQimei());
            requestJson.put("qimei36", cgPrivacyInfo.getQimei36());
            requestJson.put("oaid", cgPrivacyInfo.getOaid());
            requestJson.put("guid", CGGlobalConfig.getGuid());
            requestJson.put("demo_id", ccGameRecord.getChannelId());
            requestJson.put("cloud_game_source", String.valueOf(ccGameRecord.getGameInitParams().getZennoRioSource()));
        } catch (JSONException e) {
            Logger2.e(TAG, e.getLocalizedMessage());
        }
        Logger2.d(TAG, "request info: " + requestJson);
        // The reply is handled in the anonymous Callback, and getUserDyeInfo returns without
        // waiting for it, so callers must rely on callBack for the outcome.
        CGHttpClientManager.getInstance().sendCommonRequest(CMD_GET_USER_DYE_INFO, requestJson.toString(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures reported by OkHttp land here and carry the IOException's
                // message.
                callBack.onError(CGError.create(CGErrorType.HTTP_EXCEPTION, -2066, e.getLocalizedMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A body that is not valid JSON throws here or on the next line, and the catch
                    // below turns it into RSP_ERR with -3702.
                    String body = response.body().string();
                    JSONObject rspJson = new JSONObject(body);
                    Logger2.d(TAG, rspJson.toString());
                    // There are two result levels: the envelope's "code", then ret_code inside
                    // "data". Both must be zero to reach onResponse. A missing "code" reads as 0.
                    if (rspJson.optInt("code") != 0) {
                        String errMsg = rspJson.optString("errmsg");
                        callBack.onError(CGError.create(CGErrorType.RSP_ERR, -3702, errMsg));
                        return;
                    }
                    // Only the data object is parsed into GetUserDyeInfoRsp. If data is absent or
                    // malformed, either this parse or the getRetCode call below throws, and the
                    // catch reports it.
                    GetUserDyeInfoRsp rsp = new Gson().fromJson(rspJson.optString("data"), GetUserDyeInfoRsp.class);
                    if (rsp.getRetCode() != 0) {
                        callBack.onError(CGError.create(CGErrorType.RSP_ERR, -3702, rsp.getErrMsg()));
                        return;
                    }
                    callBack.onResponse(rsp);
                } catch (Exception e) {
                    Logger2.e(TAG, e.getLocalizedMessage());
                    callBack.onError(CGError.create(CGErrorType.RSP_ERR, -3702, e.getLocalizedMessage()));
                }
            }
        });
    }

}
