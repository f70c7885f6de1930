/*
 * Gson model of a room status response: ret and errMsg sit at top level, and data holds the
 * midgame info, room info, player list and settlement list. Gson fills fields by their
 * SerializedName keys and leaves any key missing from the JSON at its Java default, so object and
 * list getters can return null and numbers can read 0. Only some fields have getters; the rest are
 * filled but not exposed outside the package.
 */
package com.tencent.assistant.cloudgame.endgame.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetRoomStatusRsp {

    /**
     * Stays 0 when the response has no ret key, because Gson leaves missing primitive fields at
     * their default.
     */
    @SerializedName("ret")
    int ret;

    @SerializedName("errMsg")
    String errMsg;

    /**
     * Null when the response carries no data object, so callers must check it before reading room,
     * players or settlements.
     */
    @SerializedName("data")
    RoomGamePlayInfo data;

    public RoomGamePlayInfo getData() {
        return data;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public int getRet() {
        return ret;
    }

    public class RoomGamePlayInfo {

        /**
         * Filled from the midgameInfo key, but the class exposes no getter for it.
         */
        @SerializedName("midgameInfo")
        MidGameInfo midGameInfo;

        @SerializedName("roomInfo")
        RoomInfo roomInfo;

        @SerializedName("players")
        List<RoomPlayerInfo> players;

        /**
         * The JSON key is spelled settleMents with a capital M, so the annotation value must keep
         * that spelling or the list will stay null.
         */
        @SerializedName("settleMents")
        List<Settlement> settlements;

        public List<RoomPlayerInfo> getPlayers() {
            return players;
        }

        public RoomInfo getRoomInfo() {
            return roomInfo;
        }

        public List<Settlement> getSettlements() {
            return settlements;
        }
    }

    public class MidGameInfo {

        @SerializedName("coverUrl")
        String coverUrl;

        @SerializedName("midgameId")
        String midGameId;

        @SerializedName("extend")
        String extend;

        @SerializedName("passConditions")
        List<Condition> conditionList;

        @SerializedName("tags")
        List<String> tags;

        @SerializedName("title")
        String title;

        @SerializedName("videoUrl")
        String videoUrl;
    }

    public class RoomInfo {

        @SerializedName("autoCountDown")
        boolean autoCountDown;

        /**
         * Read through getCount together with getMin; both stay 0 if the server omits them.
         */
        @SerializedName("count")
        int count;

        @SerializedName("channel")
        int channel;

        @SerializedName("firstStartTs")
        String firstStartTs;

        @SerializedName("max")
        int max;

        @SerializedName("min")
        int min;

        @SerializedName("restartIndex")
        int restartIndex; // 本局内，重开的次数

        /**
         * RoomBattleReqConstant declares Ready, Gaming, GameEnd and Restart as the room status
         * strings.
         */
        @SerializedName("status")
        String status;

        @SerializedName("roomId")
        String roomId;

        @SerializedName("roomName")
        String roomName;

        @SerializedName("vRoomId")
        String vRoomId;

        @SerializedName("type")
        String type;

        @SerializedName("waitInfo")
        WaitInfo waitInfo;

        public int getCount() {
            return count;
        }

        public int getMin() {
            return min;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Has no fields, so the waitInfo object is accepted but none of its contents are kept.
         */
        class WaitInfo {

        }
    }

    /**
     * One entry of the passConditions list in MidGameInfo.
     */
    public class Condition {

        @SerializedName("text")
        String text;

        @SerializedName("id")
        int id;

        @SerializedName("highLightColor")
        String highLightColor;
    }
}
