/*
 * Gson model of one entry in the players list of a room status response. Only game status, open id
 * and the ready flag are exposed through getters.
 */
package com.tencent.assistant.cloudgame.endgame.model;

import com.google.gson.annotations.SerializedName;

public class RoomPlayerInfo {
    @SerializedName("openId")
    String openId;

    @SerializedName("isOwner")
    boolean isOwner;

    @SerializedName("isMaster")
    boolean isMaster;

    @SerializedName("isReady")
    boolean isReady;

    /**
     * Kept as long; Gson reads it from the heartBeat key and it stays 0 if that key is absent.
     */
    @SerializedName("heartBeat")
    long heartBeat;

    @SerializedName("gameStatus")
    String gameStatus;

    @SerializedName("name")
    String name;

    @SerializedName("iconUrl")
    String iconUrl;

    @SerializedName("seatNum")
    int seatNum;

    @SerializedName("roomId")
    String roomId;

    @SerializedName("joinTimestamp")
    String joinTimestamp;

    @SerializedName("deviceId")
    String deviceId;

    @SerializedName("suspendReason") // 游戏暂停/恢复的原因
    String suspendReason;

    public String getGameStatus() {
        return gameStatus;
    }

    public String getOpenId() {
        return openId;
    }

    /**
     * False when the isReady key is absent, because a missing boolean keeps its default.
     */
    public boolean isReady() {
        return isReady;
    }
}
