/*
 * Carries queue status that Gson reads from JSON, with each field bound to a snake_case key
 * through @SerializedName. Callers read the state through plain getters and can overwrite most
 * fields through setters. The queue id getter turns a missing id into an empty string.
 * queueRankWithCard has a getter but no setter here, so its value comes from the parsed JSON.
 */
package com.tencent.assistant.cloudgame.landalia.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class LandaLiaQueueInfo {

    /**
     * 是否需要排队
     */
    @SerializedName(value = "is_need_queue")
    private boolean isNeedQueue;

    /**
     * 排到的位置
     */
    @SerializedName(value = "queue_rank")
    private int queueRank;

    /**
     * 排队总数量
     */
    @SerializedName(value = "queue_size")
    private int queueSize;


    /**
     * 预计等待时间
     */
    @SerializedName(value = "queue_time")
    private int queueTime;

    /**
     * 查询排队的周期(s)
     */
    @SerializedName(value = "cycle_interval")
    private int cycleInterValSeconds;

    /**
     * Null when the JSON omits landalia_queue_id; getLandaLiaQueueId keeps that null from reaching
     * callers.
     */
    @SerializedName(value = "landalia_queue_id")
    private String landaLiaQueueId;

    /**
     * Holds whatever Gson builds for arbitrary JSON values, such as nested maps, lists, strings,
     * booleans and Double for numbers, so callers must cast each entry themselves.
     */
    @SerializedName(value = "transparent_params")
    private Map<String, Object> transparentParams;

    @SerializedName(value = "session_id")
    private String sessionId;

    /**
     * Unlike queueRank, this field has no setter, so code that builds the object by hand cannot
     * change it and it stays 0 unless the JSON sets it.
     */
    @SerializedName(value = "queue_rank_with_card")
    private int queueRankWithCard;

    public boolean isNeedQueue() {
        return isNeedQueue;
    }

    /**
     * Gson writes isNeedQueue straight into the field, so this setter is only reached by code that
     * fills the object by hand.
     */
    public void setNeedQueue(boolean needQueue) {
        isNeedQueue = needQueue;
    }

    public int getQueueRank() {
        return queueRank;
    }

    public void setQueueRank(int queueRank) {
        this.queueRank = queueRank;
    }

    public int getQueueSize() {
        return queueSize;
    }


    public void setQueueSize(int queueSize) {
        this.queueSize = queueSize;
    }

    public int getQueueTime() {
        return queueTime;
    }

    public void setQueueTime(int queueTime) {
        this.queueTime = queueTime;
    }

    public int getCycleInterValSeconds() {
        return cycleInterValSeconds;
    }

    public void setCycleInterValSeconds(int cycleInterValSeconds) {
        this.cycleInterValSeconds = cycleInterValSeconds;
    }

    public String getLandaLiaQueueId() {
        // Returns "" instead of null, so callers can compare or concatenate without a null check;
        // for example, a response without landalia_queue_id yields "" here while toString still
        // prints null.
        String queueIdString = this.landaLiaQueueId;
        return queueIdString == null ?"" : queueIdString;
    }

    public void setLandaLiaQueueId(String landaLiaQueueId) {
        this.landaLiaQueueId = landaLiaQueueId;
    }

    public Map<String, Object> getTransparentParams() {
        return transparentParams;
    }

    public void setTransparentParams(Map<String, Object> transparentParams) {
        this.transparentParams = transparentParams;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getQueueRankWithCard() {
        return queueRankWithCard;
    }


    /**
     * Prints queueRankWithCard under the label posWithCard and wraps it in quotes even though it
     * is an int.
     */
    @Override
    public String toString() {
        return "LandaLiaQueueInfo{" +
                "isNeedQueue=" + isNeedQueue +
                ", queueRank=" + queueRank +
                ", queueSize=" + queueSize +
                ", queueTime=" + queueTime +
                ", cycleInterValSeconds=" + cycleInterValSeconds +
                ", landaLiaQueueId='" + landaLiaQueueId + '\'' +
                ", transparentParams=" + transparentParams +
                ", sessionId='" + sessionId + '\'' +
                ", posWithCard='" + queueRankWithCard + '\'' +
                '}';
    }
}
