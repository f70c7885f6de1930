/*
 * Gson-mapped request holding three strings, written as the JSON keys guid, open_id and queue_id.
 * Each starts as an empty string, so a field that was never set is written as "" instead of being
 * left out.
 */
package com.tencent.assistant.cloudgame.api.bean;

import com.google.gson.annotations.SerializedName;

public class CancelJalleFenReq {
    @SerializedName("guid")
    private String guid = "";
    @SerializedName("open_id")
    private String openId = "";
    @SerializedName("queue_id")
    private String queueId = "";

    public String getGuid() {
        return this.guid;
    }

    public String getOpenId() {
        return this.openId;
    }

    public String getQueueId() {
        return this.queueId;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setQueueId(String queueId) {
        this.queueId = queueId;
    }
}
