/*
 * Sends UpdateRoom requests for game restart, game start and queue status, and serves as its own
 * OkHttp callback. Each send method first stores its IUpdateRoomCallback in the one shared field
 * and then posts, so an answer to an earlier request still in flight goes to the most recent
 * callback. A negative ret calls onStatusError and files an error report; ret of 0 or above calls
 * onSuccess. A network failure, an empty body, an unparsable body or a missing ret calls onFailed.
 */
package com.tencent.assistant.cloudgame.endgame.model;

import android.util.Log;

import com.tencent.assistant.cloudgame.api.bean.CGRecord;
import com.tencent.assistant.cloudgame.common.utils.JsonParser2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import logging.Logger2;

import zennorio.http.HttpClientManager;
import zennorio.report2.BeaconReportWrapper;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import session.CGSession;

public class UpdateRoomModel implements Callback {
    private static final String TAG = "UpdateRoomModel";
    private static final String CMD = "UpdateRoom";

    /**
     * At most one of these methods is called per response; none is called when the callback is
     * null.
     */
    public interface IUpdateRoomCallback {
        void onSuccess();

        void onFailed();

        void onStatusError(int retCode);
    }

    /**
     * Shared by all three send methods and overwritten on each call.
     */
    private IUpdateRoomCallback callback;

    @Override
    public void onFailure(Call call, IOException e) {
        // The callback is notified first; the report then always carries error_code -1, and
        // carries v_room_id only when a session record exists.
        Logger2.error(TAG, "UpdateRoom Failed. reason: " + Log.getStackTraceString(e));
        if (callback != null) {
            callback.onFailed();
        }

        Map<String, String> reportInfo = new HashMap<>();
        CGRecord record = CGSession.getRecord();
        if (record != null) {
            reportInfo.put("v_room_id", record.getPartyRoomId());
        }
        reportInfo.put("error_code", "-1");
        reportInfo.put("msg", "updateRoom Failed");
        BeaconReportWrapper.getInstance().reportToBeacon("business_update_room_error", reportInfo);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // With no listener the body is not read; the response is still closed so the connection is
        // released.
        if (callback == null) {
            if (response != null) {
                response.close();
            }
            return;
        }

        if (response == null || response.body() == null) {
            Logger2.error(TAG, "request error, response = null");
            callback.onFailed();
            return;
        }

        // string() reads the whole body and closes it, so it can be read only once.
        String responseBody = response.body().string();
        Logger2.debug(TAG, "responseBody:" + responseBody);
        JSONObject json = JsonParser2.toJsonObject(responseBody);
        // A null parse result counts as a failure, like a missing body.
        if (json == null) {
            Logger2.error(TAG, "request error, data = null");
            callback.onFailed();
            return;
        }

        try {
            // getInt throws JSONException if ret is missing or not a number, which ends in
            // onFailed below.
            int retCode = json.getInt("ret");
            // Example: ret -403 calls onStatusError(-403) and then reports error_code "-403" with
            // the whole response JSON as msg; ret 0 goes to onSuccess.
            if (retCode < 0) {
                callback.onStatusError(retCode);
                Map<String, String> reportInfo = new HashMap<>();
                CGRecord record = CGSession.getRecord();
                if (record != null) {
                    reportInfo.put("v_room_id", record.getPartyRoomId());
                }
                reportInfo.put("error_code", String.valueOf(retCode));
                reportInfo.put("msg", json.toString());
                BeaconReportWrapper.getInstance().reportToBeacon("business_update_room_error", reportInfo);
            } else {
                callback.onSuccess();
            }
        } catch (JSONException e) {
            Logger2.error(TAG, e.toString());
            callback.onFailed();
            return;
        }
    }

    // 发送游戏重开消息
    public void sendRestartRequest(IUpdateRoomCallback callback) {
        // Unlike the other two senders, this one posts even without a session record, and then the
        // request carries no identity fields.
        this.callback = callback;
        JSONObject reqJson = new JSONObject();
        try {
            RoomBattleReqHelper.createCommonJsonParams(reqJson);
            // Example body fields: update_type 7 and update_room_game_restart {"restart":1}, plus
            // the common identity fields.
            reqJson.put(RoomBattleReqConstant.UPDATE_TYPE, RoomBattleReqConstant.UPDATE_TYPE_RESTART_STATUS);
            JSONObject restartJson = new JSONObject();
            restartJson.put(RoomBattleReqConstant.RESTART, 1);
            reqJson.put(RoomBattleReqConstant.UPDATE_ROOM_GAME_RESTART, restartJson);
        } catch (JSONException e) {
            Logger2.error(TAG, e.toString());
        }
        HttpClientManager.getInstance().postJson(reqJson, CMD, this);
    }

    // 发送游戏开始消息
    public void sendStartRequest(IUpdateRoomCallback callback) {
        // The callback is stored before the record check, so when there is no record nothing is
        // posted and the callback is never called.
        this.callback = callback;
        CGRecord gameRecord = CGSession.getRecord();
        if (gameRecord == null) {
            return;
        }

        JSONObject reqJson = new JSONObject();
        try {
            RoomBattleReqHelper.createCommonJsonParams(reqJson);
            // Sends update_type 6 with update_room_game_start {"start_game":1}.
            reqJson.put(RoomBattleReqConstant.UPDATE_TYPE, RoomBattleReqConstant.UPDATE_TYPE_START_STATUS);
            JSONObject startJson = new JSONObject();
            startJson.put(RoomBattleReqConstant.START_GAME, RoomBattleReqConstant.START_STATUS);
            reqJson.put(RoomBattleReqConstant.UPDATE_ROOM_GAME_START, startJson);
        } catch (JSONException e) {
            Logger2.error(TAG, e.toString());
        }

        HttpClientManager.getInstance().postJson(reqJson, CMD, this);
    }

    public void sendUpdateQueueStatusRequest(IUpdateRoomCallback callback,
                                             RoomQueueRequestParam roomQueueRequestParam) {
        Logger2.debug(TAG, "sendUpdateQueueStatusRequest");
        this.callback = callback;
        // As with the start request, a missing record returns after the callback has been stored
        // and posts nothing.
        CGRecord gameRecord = CGSession.getRecord();
        if (gameRecord == null) {
            return;
        }

        JSONObject reqJson = new JSONObject();

        try {
            RoomBattleReqHelper.createCommonJsonParams(reqJson);
            // roomQueueRequestParam must not be null; a NullPointerException from reading it is
            // not caught by the JSONException handler. Example: waitPos 2, waitNum 5, waitSec 30
            // and queue true become
            // {"is_queue":true,"wait_pos":2,"wait_num":5,"wait_sec":30,"fail":0}, with device_id
            // left out when it was never set.
            reqJson.put(RoomBattleReqConstant.UPDATE_TYPE, RoomBattleReqConstant.UPDATE_TYPE_ROOM_QUEUEING);
            JSONObject startJson = new JSONObject();
            startJson.put(RoomBattleReqConstant.IS_QUEUE, roomQueueRequestParam.isQueue);
            startJson.put(RoomBattleReqConstant.WAIT_POS, roomQueueRequestParam.waitPos);
            startJson.put(RoomBattleReqConstant.WAIT_NUM, roomQueueRequestParam.waitNum);
            startJson.put(RoomBattleReqConstant.WAIT_SEC, roomQueueRequestParam.waitSec);
            startJson.put(RoomBattleReqConstant.DEVICE_ID, roomQueueRequestParam.deviceId);
            startJson.put(RoomBattleReqConstant.FAIL, roomQueueRequestParam.fail);
            reqJson.put(RoomBattleReqConstant.UPDATE_ROOM_QUEUE, startJson);
        } catch (JSONException e) {
            Logger2.error(TAG, e.toString());
        }

        HttpClientManager.getInstance().postJson(reqJson, CMD, this);
    }
}
