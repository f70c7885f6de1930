/*
 * Fetches guide data for an entrance and share key and turns the JSON reply into a
 * GameActivityDetailInfo. The request body is a two-field JSON object sent through the shared
 * HttpClientManager under a fixed command name. In the reply handler, a non-zero code becomes an
 * error. A zero code leads to two private parsers, each filling one nested part of the result
 * before the callback receives it.
 */
package com.tencent.assistant.cloudgame.privelin.model.battle.utils;

import android.text.TextUtils;

import com.tencent.assistant.zennorio.api.bean.GameActivityDetailInfo;
import com.tencent.assistant.zennorio.api.bean.share.ShareInfoV2;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import zennorio.http.HttpClientManager;
import zennorio.http.ResponseCallback;
import logging.Logger2;
import com.tencent.assistant.cloudgame.privelin.baseinterface.model.battle.GetActivityInfoModel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GetActivityInfoModelUtils {
    private static final String TAG = "CGSdk.GetActivityInfoModelUtils";
    /**
     * Command name handed to the manager together with the JSON body.
     */
    private static final String CMD_GET_GUIDE_DATA = "get_guide_data";

    private static final String ENTRANCE_ID = "entrance_id";
    private static final String SHARE_KEY = "share_key";

    private GetActivityInfoModelUtils() {
    }

    /**
     * The beanService argument is not read; the request depends only on the two values placed in
     * the body.
     */
    public static void getActivityInfo(GetActivityInfoModel beanService, int entranceId, String shareKey,
            ResponseCallback<GameActivityDetailInfo> callBack) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ENTRANCE_ID, entranceId);
            // Putting null into an org.json object removes the key, so an empty string is
            // substituted to keep share_key present in the body.
            jsonObject.put(SHARE_KEY, TextUtils.isEmpty(shareKey) ? "" : shareKey);
            Logger2.i(TAG, "getActivityInfo entranceId:" + entranceId + ",shareKey:" + shareKey);
        } catch (JSONException e) {
            Logger2.d(TAG, e.toString());
        }
        final String json = jsonObject.toString();
        HttpClientManager.getInstance().getActivityInfo(CMD_GET_GUIDE_DATA, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures map to -2000 with type IGNORE and carry the exception text.
                callBack.onError(
                        CGError.create(CGErrorType.IGNORE, -2000, e.getLocalizedMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A null body makes this throw, and the catch below reports it as -2043.
                    final String responseBodyStr = response.body().string();
                    Logger2.d(TAG, "getActivityInfo body " + responseBodyStr);
                    final JSONObject convertResponseStr = new JSONObject(responseBodyStr);
                    // optInt defaults to 0, so a reply without a code field counts as success.
                    int code = convertResponseStr.optInt("code");
                    if (code != 0) {
                        // semantic error
                        String msg = convertResponseStr.optString("msg");
                        // The server code and a fixed sub code of -1 are passed after -2042, so
                        // the caller sees the server's own code.
                        callBack.onError(CGError.create(
                                CGErrorType.IGNORE,
                                -2042,
                                code,
                                -1,
                                msg
                        ));
                        return;
                    }
                    GameActivityDetailInfo detailInfo = new GameActivityDetailInfo();
                    detailInfo.setEndGameUrl(convertResponseStr.optString("endgame_url"));

                    // Material is parsed before share info. If either nested value is not valid
                    // JSON, the constructor throws and the whole reply becomes -2043 with no
                    // partial result.
                    parseMaterialFromDetailInfo(convertResponseStr, detailInfo);
                    parseShareInfoFromDetailInfo(convertResponseStr, detailInfo);
                    callBack.onResponse(detailInfo);
                } catch (Exception e) {
                    callBack.onError(CGError.create(
                            CGErrorType.IGNORE,
                            -2043,
                            e.getLocalizedMessage()
                    ));
                }
            }
        });
    }

    /**
     * share_url_info is read as text and parsed again, which works whether the server sends a
     * nested object or an encoded string. An absent or empty value yields an empty ShareInfoV2, so
     * this path never sets null.
     */
    private static void parseShareInfoFromDetailInfo(JSONObject convertResponseStr, GameActivityDetailInfo detailInfo)
            throws JSONException {
        String shareUrlInfo = convertResponseStr.optString("share_url_info");
        if (TextUtils.isEmpty(shareUrlInfo)) {
            Logger2.w(TAG, "shareUrlInfo is empty");
            detailInfo.setShareInfo(new ShareInfoV2());
        } else {
            JSONObject shareUrlInfoJson = new JSONObject(shareUrlInfo);
            ShareInfoV2 shareInfo = new ShareInfoV2();
            shareInfo.setIcon(shareUrlInfoJson.optString("icon"));
            shareInfo.setMainTitle(shareUrlInfoJson.optString("main_title"));
            shareInfo.setSubTitle(shareUrlInfoJson.optString("sub_title"));
            shareInfo.setUrl(shareUrlInfoJson.optString("url"));
            detailInfo.setShareInfo(shareInfo);
        }
    }

    /**
     * Same pattern as share info: act_material is read as text and reparsed. Missing inner fields
     * become empty strings through optString, and an absent value gives an empty material.
     */
    private static void parseMaterialFromDetailInfo(JSONObject convertResponseStr,
            GameActivityDetailInfo detailInfo) throws JSONException {
        String actMaterial = convertResponseStr.optString("act_material");
        if (TextUtils.isEmpty(actMaterial)) {
            Logger2.w(TAG, "actMaterial is empty");
            detailInfo.setActivityMaterial(new GameActivityDetailInfo.ActivityMaterial());
        } else {
            JSONObject actMaterialJson = new JSONObject(actMaterial);
            GameActivityDetailInfo.ActivityMaterial material = new GameActivityDetailInfo.ActivityMaterial();
            material.setSuccessPicUrl(actMaterialJson.optString("succ_pic"));
            material.setFailPicUrl(actMaterialJson.optString("fail_pic"));
            detailInfo.setActivityMaterial(material);
        }
    }
}
