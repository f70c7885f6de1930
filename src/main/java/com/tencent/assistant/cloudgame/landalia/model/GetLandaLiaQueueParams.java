/*
 * Request body for the queue request, with Gson annotations mapping each field to its snake_case
 * JSON key. The Builder takes the required game id, entrance id and user id in its constructor,
 * and sets guid, open id, queue id and privilege card through chained config calls. Entrance id,
 * guid, open id, queue id, user id and game id also have plain setters. The Builder changes one
 * instance and create hands back that same object, so any config call made after create still
 * changes the returned parameters.
 */
package com.tencent.assistant.cloudgame.landalia.model;

import com.google.gson.annotations.SerializedName;
import com.tencent.assistant.zennorio.api.bean.PrivilegeCardInfo;

/**
 * 获取 landaLia 集群排队任务信息协议参数
 */
public class GetLandaLiaQueueParams {
    @SerializedName("guid")
    private String guid;
    @SerializedName("open_id")
    private String openId;
    @SerializedName("game_id")
    private String gameId;
    @SerializedName("landalia_queue_id")
    private String queueId;
    /**
     * No setter or builder method changes this field, so it is always serialised as true.
     */
    @SerializedName("support_lock_device")
    // 默认申请游戏设备时锁定指定设备
    private boolean supportLockDevice = true;
    @SerializedName("entrance_id")
    private int entranceId;
    @SerializedName("user_id")
    private String userId;
    /**
     * Serialised as an object under privilege_card; it can be set only through the Builder.
     */
    @SerializedName("privilege_card")
    private PrivilegeCardInfo.SimplePrivilegeCardInfo simplePrivilegeCardInfo;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getQueueId() {
        return queueId;
    }

    public void setQueueId(String queueId) {
        this.queueId = queueId;
    }

    public boolean isSupportLockDevice() {
        return supportLockDevice;
    }

    public int getEntranceId() {
        return entranceId;
    }

    public void setEntranceId(int entranceId) {
        this.entranceId = entranceId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public PrivilegeCardInfo.SimplePrivilegeCardInfo getSimplePrivilegeCardInfo() {
        return simplePrivilegeCardInfo;
    }

    /**
     * Each Builder owns one params instance, created when the Builder is created.
     */
    public static class Builder {
        private GetLandaLiaQueueParams params = new GetLandaLiaQueueParams();

        public Builder(String gameId, int entranceId, String userId) {
            params.gameId = gameId;
            params.entranceId = entranceId;
            params.userId = userId;
        }

        public Builder configGuid(String guid) {
            params.guid = guid;
            return this;
        }

        public Builder configOpenId(String openId) {
            params.openId = openId;
            return this;
        }

        public Builder configQueueId(String queueId) {
            params.queueId = queueId;
            return this;
        }

        public Builder configSimplePrivilegeCardInfo(PrivilegeCardInfo.SimplePrivilegeCardInfo
                cardInfo) {
            params.simplePrivilegeCardInfo = cardInfo;
            return this;
        }

        /**
         * Returns the shared instance rather than a copy, so calling create twice gives the same
         * object.
         */
        public GetLandaLiaQueueParams create() {
            return params;
        }
    }
}
