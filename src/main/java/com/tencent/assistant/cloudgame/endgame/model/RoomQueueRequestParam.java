/*
 * Carries queue state for an UpdateRoom queueing request. Callers fill it through the setters, and
 * UpdateRoomModel reads the fields directly into the update_room_queue object. The SerializedName
 * keys use the same constants, so Gson output of this class would carry the same keys.
 */
package com.tencent.assistant.cloudgame.endgame.model;

import com.google.gson.annotations.SerializedName;

public class RoomQueueRequestParam {
    /**
     * The int fields start at 0 and deviceId at null until set; org.json drops a key whose value
     * is null, so an unset device id leaves device_id out of the request.
     */
    @SerializedName(RoomBattleReqConstant.IS_QUEUE)
    boolean isQueue;
    @SerializedName(RoomBattleReqConstant.WAIT_POS)
    int waitPos;
    @SerializedName(RoomBattleReqConstant.WAIT_NUM)
    int waitNum;
    @SerializedName(RoomBattleReqConstant.WAIT_SEC)
    int waitSec;
    @SerializedName(RoomBattleReqConstant.DEVICE_ID)
    String deviceId;
    @SerializedName(RoomBattleReqConstant.FAIL)
    int fail;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFail(int fail) {
        this.fail = fail;
    }

    public void setQueue(boolean queue) {
        isQueue = queue;
    }

    public void setWaitNum(int waitNum) {
        this.waitNum = waitNum;
    }

    public void setWaitPos(int waitPos) {
        this.waitPos = waitPos;
    }

    public void setWaitSec(int waitSec) {
        this.waitSec = waitSec;
    }
}
