/*
 * Implements IGameUserInfoAuthService with two requests, GetGameAuth and OneClickAuth, which
 * differ only in command name and reply type. Both send the same body: a user_login_info object
 * with user type, appid, openid and access token, an app_ids array holding the single game appid,
 * and an empty business_id. Each call sends its command through CGHttpClientManager and forwards
 * the typed reply or error unchanged to the caller. No state is kept between calls.
 */
package com.tencent.assistant.cloudgame.privelin.model.coupon;

import com.tencent.assistant.cloudgame.api.errcode.CGBaseError;
import com.tencent.assistant.cloudgame.api.network.CGHttpClientManager;
import com.tencent.assistant.cloudgame.api.network.INetCallBack;
import logging.Logger2;
import com.tencent.assistant.cloudgame.privelin.baseinterface.model.coupon.GameUserInfoAuthModel;
import com.tencent.assistant.cloudgame.privelin.baseinterface.model.coupon.GetGameAuthRsp;
import com.tencent.assistant.cloudgame.privelin.baseinterface.model.coupon.IGameUserInfoAuthService;
import com.tencent.assistant.cloudgame.privelin.baseinterface.model.coupon.OneClickAuthRsp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameUserInfoAuthServiceImpl implements IGameUserInfoAuthService {

    /**
     * Sends GetGameAuth and decodes the reply as GetGameAuthRsp. model must be non-null, because
     * its first getter is called before the try.
     */
    @Override
    public void checkGameAuth(GameUserInfoAuthModel model, INetCallBack<GetGameAuthRsp> callBack) {
        JSONObject userLoginInfoJson = new JSONObject();
        JSONObject json = new JSONObject();
        // app_ids is sent as an array even though it holds only one entry, the game appid.
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(model.getGameAppid());
        try {
            // The login fields are nested under user_login_info rather than placed at the top
            // level of the body.
            userLoginInfoJson.put("user_type", model.getUserType());
            userLoginInfoJson.put("appid", model.getYybAppid());
            userLoginInfoJson.put("openid", model.getOpenid());
            userLoginInfoJson.put("access_token", model.getAccessToken());
            json.put("user_login_info", userLoginInfoJson);
            json.put("app_ids", jsonArray);
            // business_id is always sent, as an empty string.
            json.put("business_id", "");
        } catch (JSONException e) {
            Logger2.d("Security_GetGameAuthModel", e.toString());
        }

        // access token is left out of the log
        Logger2.d("Security_GetGameAuthModel", "request = app_ids: " + jsonArray + ", user_type: " + model.getUserType());

        // The anonymous wrapper adds no mapping or logging; the caller gets exactly what
        // CGHttpClientManager delivers.
        CGHttpClientManager.getInstance()
                .sendCommonRequest("GetGameAuth", json.toString(),
                        new INetCallBack<GetGameAuthRsp>() {
                            @Override
                            public void onResponse(GetGameAuthRsp checkGameAuthRsp) {
                                callBack.onResponse(checkGameAuthRsp);
                            }

                            @Override
                            public void onError(CGBaseError error) {
                                callBack.onError(error);
                            }
                        });
    }

    /**
     * Builds the same body as checkGameAuth but sends it as OneClickAuth and decodes the reply as
     * OneClickAuthRsp. A change to the body layout has to be made in both methods.
     */
    @Override
    public void requestToAuth(GameUserInfoAuthModel model, INetCallBack<OneClickAuthRsp> callBack) {
        JSONObject userLoginInfoJson = new JSONObject();
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(model.getGameAppid());
        try {
            userLoginInfoJson.put("user_type", model.getUserType());
            userLoginInfoJson.put("appid", model.getYybAppid());
            userLoginInfoJson.put("openid", model.getOpenid());
            userLoginInfoJson.put("access_token", model.getAccessToken());
            json.put("user_login_info", userLoginInfoJson);
            json.put("app_ids", jsonArray);
            json.put("business_id", "");
        } catch (JSONException e) {
            Logger2.d("Security_GetGameAuthModel", e.toString());
        }

        // access token is left out of the log
        Logger2.d("Security_GetGameAuthModel", "request = app_ids: " + jsonArray + ", user_type: " + model.getUserType());

        CGHttpClientManager.getInstance()
                .sendCommonRequest("OneClickAuth", json.toString(),
                        new INetCallBack<OneClickAuthRsp>() {
                            @Override
                            public void onResponse(OneClickAuthRsp oneClickAuthRsp) {
                                callBack.onResponse(oneClickAuthRsp);
                            }

                            @Override
                            public void onError(CGBaseError error) {
                                callBack.onError(error);
                            }
                        });
    }
}
