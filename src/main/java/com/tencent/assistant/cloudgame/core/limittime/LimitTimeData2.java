/*
 * Mutable holder that pairs a raw "data" string with dayCardEndTime, limitTime and todayLeftTime.
 * Each field is bound by SerializedName to the JSON key of the same name, and every field has a
 * getter and a setter.
 */
package com.tencent.assistant.cloudgame.core.limittime;

import com.google.gson.annotations.SerializedName;

/**
 * 倒计时的夹层结构
 */
public class LimitTimeData2 {

    /**
     * Kept as an unparsed string, so any structure inside it is left to the caller.
     */
    @SerializedName("data")
    private String data;

    /**
     * Boxed, so it stays null when the key is missing. The int fields default to 0 instead.
     */
    @SerializedName("dayCardEndTime")
    private Long dayCardEndTime;

    @SerializedName("limitTime")
    private int limitTime;

    @SerializedName("todayLeftTime")
    private int todayLeftTime;

    public String getData() {
        return data;
    }

    public Long getDayCardEndTime() {
        return dayCardEndTime;
    }

    public int getLimitTime() {
        return limitTime;
    }

    public int getTodayLeftTime() {
        return todayLeftTime;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDayCardEndTime(Long dayCardEndTime) {
        this.dayCardEndTime = dayCardEndTime;
    }

    public void setLimitTime(int limitTime) {
        this.limitTime = limitTime;
    }

    public void setTodayLeftTime(int todayLeftTime) {
        this.todayLeftTime = todayLeftTime;
    }

}
