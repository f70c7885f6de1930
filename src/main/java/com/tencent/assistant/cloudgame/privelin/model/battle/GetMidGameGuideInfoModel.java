/*
 * Builds a JSON request from the midgame ids, guid, plugin version and, when available, the login
 * openID and accessToken, then sends it as the GetMidgameGuideInfo command through
 * CGHttpClientManager. The untyped reply is adapted to the typed callback: a nonzero ret becomes a
 * NET_ERROR, a zero ret has its data mapped by Gson, and any parsing failure becomes a CUSTOM
 * error. Transport errors are forwarded unchanged.
 */
package com.tencent.assistant.cloudgame.privelin.model.battle;

import com.google.gson.GsonBuilder;
import com.tencent.assistant.cloudgame.api.CGGlobalConfig;
import com.tencent.assistant.cloudgame.api.CGManager;
import com.tencent.assistant.zennorio.api.bean.GetMidGameGuideInfoRsp;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.api.network.CGHttpClientManager;
import com.tencent.assistant.cloudgame.api.network.INetCallBack;
import logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches mid-game guide info and delivers the "data" object, mapped by Gson to
 * GetMidGameGuideInfoRsp.
 */
public class GetMidGameGuideInfoModel {

    private static final String TAG = "CGSdk.GetMidGameGuideInfoModel";

    private static final String CMD_GET_MID_GAME_INFO = "GetMidgameGuideInfo";

    public void getMidGameGuideInfo(int midgameID, int midgameSource,
                                    INetCallBack<GetMidGameGuideInfoRsp> back) {
        JSONObject reqBody = new JSONObject();
        try {
            reqBody.put("midgameID", midgameID);
            reqBody.put("midgameSource", midgameSource);
            reqBody.put("guid", CGGlobalConfig.getGuid());
            reqBody.put("pluginVersion", CGGlobalConfig.getCgPluginVersion());
            // openID and accessToken are added only when the config, the login helper and its
            // login info all exist. Otherwise the request goes out without them.
            if (CGManager.getInstance().getCgConfig() != null &&
                    CGManager.getInstance().getCgConfig().getZennoRioLoginHelper() != null &&
                    CGManager.getInstance().getCgConfig().getZennoRioLoginHelper().getPlatformSimpleLoginInfo() != null) {
                reqBody.put("openID", CGManager.getInstance().getCgConfig().getZennoRioLoginHelper()
                        .getPlatformSimpleLoginInfo().getLoginOpenId());
                reqBody.put("accessToken", CGManager.getInstance().getCgConfig().getZennoRioLoginHelper()
                        .getPlatformSimpleLoginInfo().getAccessionToken());
            }

        } catch (JSONException e) {
            Logger2.e(TAG, "GetMidgameGuideInfo请求数据异常" + e);
            // Execution continues after this onError, so the request is still sent with whichever
            // fields were put before the exception.
            back.onError(CGError.create(CGErrorType.CUSTOM, -3705,
                    e.getLocalizedMessage()));
        }
        // The raw INetCallBack hands over an Object, so the response is parsed from its toString()
        // text.
        CGHttpClientManager.getInstance().sendCommonRequest(CMD_GET_MID_GAME_INFO, reqBody.toString(), new INetCallBack() {
            @Override
            public void onSuccess(Object rsp) {
                try {
                    JSONObject rspBody = new JSONObject(rsp.toString());
                    // optInt returns 0 when "ret" is absent or not numeric, so a reply without ret
                    // is treated as success.
                    int retCode = rspBody.optInt("ret");
                    String retMsg = rspBody.optString("msg");
                    // A nonzero ret maps to NET_ERROR with the server's ret as code, -1 as
                    // subcode, and its msg.
                    if (retCode != 0) {
                        back.onError(CGError.create(CGErrorType.NET_ERROR, CGGameBattleErrorCode.GET_MID_GAME_GUIDE_NET_ERROR,
                                retCode, -1, retMsg));
                        return;
                    }
                    // optJSONObject yields null when "data" is missing or not an object, so the
                    // toString call below throws and the catch reports
                    // GET_MID_GAME_GUIDE_API_ERROR.
                    JSONObject rspData = rspBody.optJSONObject("data");
                    String dataJson = rspData.toString();
                    // Gson matches JSON keys to the response class fields and ignores unknown keys
                    // by default, so absent keys leave fields at their defaults.
                    GetMidGameGuideInfoRsp tmpRsp = new GsonBuilder().create().fromJson(dataJson, GetMidGameGuideInfoRsp.class);

                    back.onSuccess(tmpRsp);
                } catch (Exception e) {
                    e.printStackTrace();
                    // This catch covers a null rsp, malformed JSON, missing data and Gson failures
                    // alike; getMessage may be null for some of them.
                    back.onError(CGError.create(CGErrorType.CUSTOM, CGGameBattleErrorCode.GET_MID_GAME_GUIDE_API_ERROR, e.getMessage()));
                }
            }

            @Override
            public void onError(CGError error) {
                // Transport failures keep the manager's own error type and codes instead of this
                // model's codes.
                back.onError(error);
            }
        });
    }
}
