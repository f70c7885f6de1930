/*
 * Requests a game id for a package and entrance from the server, and turns the JSON reply into
 * either an id with preload flags or a CGError. getGameIdMode stores the listener in a field,
 * builds a commonService body and posts it with this object as the OkHttp Callback. The outcome
 * then arrives in onFailure or onResponse, which both read that field. Only one listener is held,
 * so a later call replaces the one that replies will reach.
 */
package com.tencent.assistant.cloudgame.privelin.model.gameid;

import com.tencent.assistant.cloudgame.api.bean.GameInitParams;
import com.tencent.assistant.cloudgame.api.bean.GamePreloadInfo;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import zennorio.http.HttpClientManager;
import logging.Logger2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class GetGameIdModel implements Callback {

    private static final String TAG = "CGSdk.GetGameIdModel";

    private static final String CMD_V2_GET_GAME_ID = "GetGameID"; // get game id

    private static final String KEY_SUPPORT_PRELOAD = "supportPreload"; // 是否支持预加载

    private static final String KEY_SKIP_RESOLUTION = "skipResolution"; // 是否跳过分辨率

    /**
     * Listener for the latest request. Both OkHttp callbacks read it, and when it is null they
     * drop the result after logging.
     */
    IGetGameIdCallback callback;

    @Deprecated
    public void getGameIdMode(GameInitParams params, IGetGameIdCallback callback) {
        Logger2.d(TAG, "getGameIdMode");
        this.callback = callback;

        JSONObject param = new JSONObject();
        JSONObject cmmonServiceJson = new JSONObject();
        // Any exception here, including a null anywhere in the params getter chain, is only
        // logged. The request is still posted with whatever fields were added before it.
        try {
            cmmonServiceJson.put("provider", params.getPlatform().getPlatFormString());
            cmmonServiceJson.put("pkgname", params.getPackageName());
            cmmonServiceJson.put("entranceid", params.getEntranceId());
            param.put("commonService", cmmonServiceJson);
        } catch (Exception e) {
            Logger2.e(TAG, e.getLocalizedMessage());
        }
        HttpClientManager.getInstance().postJson(param, CMD_V2_GET_GAME_ID, this);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Logger2.e(TAG, e.getLocalizedMessage());
        if (callback == null) {
            Logger2.e(TAG, "get game id callback null");
            return;
        }
        // Transport failures map to SERVER_REQUEST with the fixed code -4003 and the exception's
        // message.
        callback.onError(CGError
                .create(CGErrorType.SERVER_REQUEST, -4003, e.getLocalizedMessage()));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read before the try and before the listener check, so an IOException from
        // reading it leaves onResponse rather than becoming an onError.
        String msg = response.body().string();
        try {
            Logger2.d(TAG, "getGameIdMode " + msg);
            if (callback == null) {
                Logger2.e(TAG, "callback is null");
                return;
            }
            JSONObject topLevelJson = new JSONObject(msg);
            // optInt yields 0 when "code" is absent or not numeric, so such a reply counts as
            // success and goes on to the data checks.
            int topCode = topLevelJson.optInt("code");
            int topSubcode = topLevelJson.optInt("subcode");

            // The server's code, subcode and errmsg travel in the error beside -4003. For example,
            // {"code":5,"subcode":2} gives onError(-4003, 5, 2, "").
            if (topCode != 0) {
                String errMsg = topLevelJson.optString("errmsg");
                callback.onError(CGError
                        .create(CGErrorType.SERVER_REQUEST, -4003,
                                topCode, topSubcode, errMsg));
                return;
            }
            JSONObject data = topLevelJson.optJSONObject("data");
            // A missing or empty "gameID" value is reported as an empty-id error.
            if (data == null || !data.has("gameID") || data.optString("gameID").isEmpty()) {
                callback.onError(CGError
                        .create(CGErrorType.SERVER_REQUEST, -2007,
                                "ddy gameId empty"));
                return;
            }
            // Preload flags default to false when their keys are missing. For example, data
            // {"gameID":"g1","supportPreload":true} yields id "g1" with supportPreload true and
            // skipSetResolution false.
            GamePreloadInfo gamePreloadInfo = parserPreloadInfo(data);
            callback.onGetGameId(data.optString("gameID"), gamePreloadInfo);
        } catch (Exception e) {
            callback.onError(CGError
                    .create(CGErrorType.SERVER_REQUEST, -2007,
                            e.getLocalizedMessage()));
        }
    }

    /**
     * Builds the preload flags from the data object, and gives a default GamePreloadInfo for null.
     */
    private GamePreloadInfo parserPreloadInfo(JSONObject data) {
        if (data == null) {
            return new GamePreloadInfo();
        }
        GamePreloadInfo gamePreloadInfo = new GamePreloadInfo();
        gamePreloadInfo.setSupportPreload(data.optBoolean(KEY_SUPPORT_PRELOAD, false));
        gamePreloadInfo.setSkipSetResolution(data.optBoolean(KEY_SKIP_RESOLUTION, false));
        return gamePreloadInfo;
    }

}
