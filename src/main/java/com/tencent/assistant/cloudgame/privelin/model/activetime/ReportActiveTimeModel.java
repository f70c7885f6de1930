/*
 * Reports how long a user was active by building a JSON body from the caller's timestamp, active
 * time and tag, plus the current login open id and the engine's game record, then sending it as a
 * ReportActiveTime common request. Login and engine lookups go through the CGManager singleton.
 * When either is absent, the body falls back to an empty open id, an empty game id and entrance id
 * -1. The reply is only logged, so the caller gets no result back and each call is
 * fire-and-forget.
 */
package com.tencent.assistant.cloudgame.privelin.model.activetime;

import com.tencent.assistant.cloudgame.api.CGManager;
import com.tencent.assistant.cloudgame.api.bean.CGRecord;
import com.tencent.assistant.cloudgame.api.engine.ICGEngine;
import com.tencent.assistant.cloudgame.api.login.ICGLoginHelper;
import com.tencent.assistant.cloudgame.api.login.SimpleLoginInfo;
import com.tencent.assistant.cloudgame.api.network.CGHttpClientManager;
import logging.Logger2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportActiveTimeModel {

    private static final String TAG = "CGSdk.BusinessActiveModel";
    /**
     * 活跃时长上报请求命令
     */
    public static final String CMD_REPORT_ACTIVE_TIME = "ReportActiveTime";
    private static final String OPEN_ID = "open_id";
    private static final String GAME_ID = "game_id";
    private static final String ENTRANCE_ID = "entrance_id";
    private static final String TIMESTAMP = "timestamp";
    private static final String ACTIVE_TIME = "active_time";
    private static final String BIZ_TAG = "biz_tag";

    /**
     * 上报活跃时长
     */
    public void reportActiveTime(long timestamp, long activeTime, String bizTag) {
        ICGEngine cgEngine = CGManager.getInstance().getCGEngine();
        SimpleLoginInfo simpleLoginInfo = getSimpleLoginInfo();
        String openId = "";
        if (simpleLoginInfo != null) {
            openId = simpleLoginInfo.getLoginOpenId();
        }
        String gameId = "";
        // -1 marks that no engine was present, so no entrance id could be read from a game record.
        int entranceId = -1;
        if (cgEngine != null) {
            CGRecord record = cgEngine.getCCGameRecord();
            gameId = record.getGameId();
            entranceId = record.getEntranceId();
        }

        JSONObject reqBody = new JSONObject();

        // A failing put is only logged, and the body is still sent with whichever fields were
        // added before the failure.
        try {
            reqBody.put(OPEN_ID, openId);
            reqBody.put(GAME_ID, gameId);
            reqBody.put(ENTRANCE_ID, entranceId);
            reqBody.put(TIMESTAMP, timestamp);
            reqBody.put(ACTIVE_TIME, activeTime);
            reqBody.put(BIZ_TAG, bizTag);
        } catch (JSONException e) {
            Logger2.d(TAG, e.toString());
        }
        String dataFromCmd = reqBody.toString();
        Logger2.d(TAG, reqBody.toString());
        // The request is sent asynchronously; both callback methods only log, so failures are
        // neither retried nor passed to the caller.
        CGHttpClientManager.getInstance().sendCommonRequest(CMD_REPORT_ACTIVE_TIME, dataFromCmd,
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Logger2.e(TAG, e.getLocalizedMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Logger2.d(TAG, "onResponse: " + response.toString());
                        if (response.body() == null) {
                            return;
                        }
                        // string() consumes the body stream, so this is the only read of the
                        // response body.
                        Logger2.d(TAG, "response body=" + response.body().string());
                    }
                });
    }

    /**
     * Returns the platform login info from the login helper, or null when no helper is available,
     * which reportActiveTime turns into an empty open id.
     */
    private SimpleLoginInfo getSimpleLoginInfo() {
        ICGLoginHelper loginHelper = CGManager.getInstance().getZennoRioLoginHelper();
        if (loginHelper == null) {
            return null;
        }
        return loginHelper.getPlatformSimpleLoginInfo();
    }
}
