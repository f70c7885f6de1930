/*
 * Receives one server response through Gson, which matches each JSON key to a field by its
 * SerializedName and leaves the field at its initializer when the key is missing. So an empty JSON
 * object yields ret 0, isNeedQueue false, queueId "", null errMsg and provider, and 0 for every
 * other int. Getters return the fields as parsed, setters overwrite them without checks, and
 * toString writes all eleven fields for logging. The class computes nothing from the fields and
 * checks no link between queueRank, queueSize and queueTime.
 */
package com.tencent.assistant.zennorio.api.bean;

import com.google.gson.annotations.SerializedName;

/**
 * @brief :云游戏应用宝排队响应信息
 */
public class GetJalleFenRsp {
    /**
     * Result
     */
    @SerializedName("ret")
    private int ret;

    /**
     * 错误信息
     */
    @SerializedName("err_msg")
    private String errMsg;

    /**
     * 是否需要排队
     */
    @SerializedName("is_need_queue")
    private boolean isNeedQueue = false;

    /**
     * 排队名次
     */
    @SerializedName("queue_rank")
    private int queueRank;

    /**
     * 当前总的排队人数
     */
    @SerializedName("queue_size")
    private int queueSize;

    /**
     * 排队等待时间
     */
    @SerializedName("queue_time")
    private int queueTime;

    /**
     * 建议的查询周期
     */
    @SerializedName("cycle_interval")
    private int cycleInterval;

    /**
     * 该次排队请求的唯一id
     */
    @SerializedName("queue_id")
    private String queueId = "";

    /**
     * 哪个排队池了
     */
    @SerializedName("provider")
    private String provider;

    /**
     * Present only when the server sends "promoted_queue_rank"; otherwise 0.
     */
    @SerializedName("promoted_queue_rank")
    private int promotedQueueRank;

    /**
     * Read from "privilin_queue_level"; 0 when absent.
     */
    @SerializedName("privilin_queue_level")
    private int priviLinQueueLevel;

    /**
     * Returned as parsed with no range check: a missing "cycle_interval" gives 0, and negative
     * values pass through unchanged.
     */
    public int getCycleInterval() {
        return cycleInterval;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public int getPriviLinQueueLevel() {
        return priviLinQueueLevel;
    }

    public int getPromotedQueueRank() {
        return promotedQueueRank;
    }

    public String getProvider() {
        return provider;
    }

    public String getQueueId() {
        return queueId;
    }

    public int getQueueRank() {
        return queueRank;
    }

    public int getQueueSize() {
        return queueSize;
    }

    public int getQueueTime() {
        return queueTime;
    }

    /**
     * ret is 0 both when the server sends 0 and when the key is missing, so this value alone
     * cannot tell the two apart.
     */
    public int getRet() {
        return ret;
    }

    /**
     * Getter and setter use isNeedQueue and setNeedQueue. Gson maps the field directly, so these
     * names do not affect parsing.
     */
    public boolean isNeedQueue() {
        return isNeedQueue;
    }

    public void setCycleInterval(int cycleInterval) {
        this.cycleInterval = cycleInterval;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setPriviLinQueueLevel(int priviLinQueueLevel) {
        this.priviLinQueueLevel = priviLinQueueLevel;
    }

    /**
     * The parameter is named needQueue, not isNeedQueue, so the bare assignment already targets
     * the field. If the parameter were renamed to match the field, the assignment would need this.
     * to keep working.
     */
    public void setNeedQueue(boolean needQueue) {
        isNeedQueue = needQueue;
    }

    public void setPromotedQueueRank(int promotedQueueRank) {
        this.promotedQueueRank = promotedQueueRank;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    /**
     * Passing null replaces the "" default, so getQueueId can return null after this call, though
     * parsing alone leaves it "" when the key is missing.
     */
    public void setQueueId(String queueId) {
        this.queueId = queueId;
    }

    public void setQueueRank(int queueRank) {
        this.queueRank = queueRank;
    }

    public void setQueueSize(int queueSize) {
        this.queueSize = queueSize;
    }

    public void setQueueTime(int queueTime) {
        this.queueTime = queueTime;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    @Override
    public String toString() {
        // promotedQueueRank and priviLinQueueLevel are ints but are wrapped in single quotes like
        // the strings. So a rank of 3 prints as promotedQueueRank='3', while a queueRank of 3
        // prints as queueRank=3.
        return "GetJalleFenRsp{" +
                "ret=" + ret +
                ", errMsg='" + errMsg + '\'' +
                ", isNeedQueue=" + isNeedQueue +
                ", queueRank=" + queueRank +
                ", queueSize=" + queueSize +
                ", queueTime=" + queueTime +
                ", cycleInterval=" + cycleInterval +
                ", queueId='" + queueId + '\'' +
                ", provider='" + provider + '\'' +
                ", promotedQueueRank='" + promotedQueueRank + '\'' +
                ", priviLinQueueLevel='" + priviLinQueueLevel + '\'' +
                '}';
    }
}
