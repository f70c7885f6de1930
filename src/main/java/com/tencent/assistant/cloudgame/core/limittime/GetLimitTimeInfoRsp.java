/*
 * Holder filled by JsonParser2 from the GetLimitTimeInfo reply's data object. Each field is bound
 * to the JSON key named in its SerializedName. ret and errMsg have no getters and appear only in
 * toString, and todayLeftTime is the only field with a setter.
 */
package com.tencent.assistant.cloudgame.core.limittime;

import com.google.gson.annotations.SerializedName;

/**
 * 倒计时接口返回
 */
public class GetLimitTimeInfoRsp {

    @SerializedName("ret")
    private int ret;

    @SerializedName("errMsg")
    private String errMsg;

    @SerializedName("todayLeftTime")
    private int todayLeftTime;

    @SerializedName("hardLeftTime")
    private int hardLeftTime;

    @SerializedName("exitableScenes")
    private String exitableScenes;

    @SerializedName("limitTime")
    private int limitTime;

    /**
     * The three time fields are boxed Longs, so a missing key leaves them null. The int fields
     * keep their default 0 in the same case.
     */
    @SerializedName("dayCardEndTime")
    private Long dayCardEndTime;

    @SerializedName("serverTime")
    private Long serverTime;

    @SerializedName("nextDayStartTime")
    private Long nextDayStartTime;

    public Long getDayCardEndTime() {
        return dayCardEndTime;
    }

    public String getExitableScenes() {
        return exitableScenes;
    }

    public int getHardLeftTime() {
        return hardLeftTime;
    }

    public int getLimitTime() {
        return limitTime;
    }

    public Long getNextDayStartTime() {
        return nextDayStartTime;
    }

    public Long getServerTime() {
        return serverTime;
    }

    public int getTodayLeftTime() {
        return todayLeftTime;
    }

    /**
     * This is the only setter, so remaining time today is the only value a caller can change after
     * parsing.
     */
    public void setTodayLeftTime(int todayLeftTime) {
        this.todayLeftTime = todayLeftTime;
    }

    /**
     * Prints every field, including ret and errMsg, for logging.
     */
    @Override
    public String toString() {
        return "GetLimitTimeInfoRsp{" +
                "ret=" + ret +
                ", errMsg='" + errMsg + '\'' +
                ", todayLeftTime=" + todayLeftTime +
                ", hardLeftTime=" + hardLeftTime +
                ", exitableScenes='" + exitableScenes + '\'' +
                ", limitTime=" + limitTime +
                ", dayCardEndTime=" + dayCardEndTime +
                ", serverTime=" + serverTime +
                ", nextDayStartTime=" + nextDayStartTime +
                '}';
    }
}
