/*
 * Callers fill every field through its setter, and nothing here reads the session or login state.
 * When Gson serializes the object, the nested RoomQueueRequestParam appears under the
 * UPDATE_ROOM_QUEUE key with its own field annotations.
 */
package com.tencent.assistant.cloudgame.endgame.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson form of a queue update request, with the same top-level keys that createCommonJsonParams
 * adds. updateType defaults to UPDATE_TYPE_ROOM_QUEUEING (3) and changes only through
 * setUpdateType.
 */
public class UpdateRoomQueueStatusReq {
    @SerializedName(RoomBattleReqConstant.APP_ID)
    String appId;
    /**
     * Unlike createCommonJsonParams, nothing here maps a platform type to "qq" or "wx", so the
     * caller must pass the final string.
     */
    @SerializedName(RoomBattleReqConstant.LOGIN_TYPE)
    String loginType;
    @SerializedName(RoomBattleReqConstant.OPEN_ID)
    String openId;
    @SerializedName(RoomBattleReqConstant.V_ROOM_ID)
    String vRoomId;
    @SerializedName(RoomBattleReqConstant.TOKEN)
    String token;
    @SerializedName(RoomBattleReqConstant.UPDATE_TYPE)
    int updateType = RoomBattleReqConstant.UPDATE_TYPE_ROOM_QUEUEING;
    /**
     * This stays null until setRoomQueueRequestParam is called.
     */
    @SerializedName(RoomBattleReqConstant.UPDATE_ROOM_QUEUE)
    RoomQueueRequestParam roomQueueRequestParam;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * Fills the "v_room_id" key.
     */
    public void setRoomId(String vRoomId) {
        this.vRoomId = vRoomId;
    }

    public void setRoomQueueRequestParam(RoomQueueRequestParam roomQueueRequestParam) {
        this.roomQueueRequestParam = roomQueueRequestParam;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Changing the type does not move the queue object, which stays under the queue key for any
     * updateType.
     */
    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }
}
