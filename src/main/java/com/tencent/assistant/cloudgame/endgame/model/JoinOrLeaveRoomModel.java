/*
 * Sends a leave-room request to the JoinOrLeaveRoom command and serves as its own OkHttp callback.
 * Both outcomes are only logged; nothing is reported back to the caller.
 */
package com.tencent.assistant.cloudgame.endgame.model;

import com.tencent.assistant.cloudgame.api.bean.CGRecord;

import java.io.IOException;

import logging.Logger2;

import zennorio.http.HttpClientManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import session.CGSession;

public class JoinOrLeaveRoomModel implements Callback {
    private static final String TAG = "JoinOrLeaveRoomModel";
    private static final String CMD = "JoinOrLeaveRoom";

    // 发送离开房间消息
    public void sendLeaveRoomMsg() {
        // With no session record there is no room to leave, so nothing is posted.
        CGRecord gameRecord = CGSession.getRecord();
        if (gameRecord == null) {
            return;
        }
        JSONObject reqJson = new JSONObject();
        try {
            // If a JSONException stops the fields part way, it is logged and the request is still
            // posted with whatever fields were already put.
            RoomBattleReqHelper.createCommonJsonParams(reqJson);
            reqJson.put(RoomBattleReqConstant.CHANNEL, 1);
            // Action 2 is LEAVE_ROOM; it travels with channel 1.
            reqJson.put(RoomBattleReqConstant.ACTION, RoomBattleReqConstant.LEAVE_ROOM);
        } catch (JSONException e) {
            Logger2.error(TAG, e.toString());
        }

        HttpClientManager.getInstance().postJson(reqJson, CMD, this);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Logger2.info(TAG, "JoinOrLeaveRoomModel onFailure");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Logger2.info(TAG, "JoinOrLeaveRoomModel onResponse");
        // The body is never read, so the response is closed here to release the connection.
        response.close();
    }
}
