/*
 * JSON-mapped settings for freeze detection: a scope flag, an interval, a freeze frame rate, a
 * freeze count, a frame interval and whether freeze info is reported. The initializers give
 * freezeCount 1, frameInterval 150 and reporting off. Those defaults stay when JSON omits the
 * keys, because Gson runs the no-arg constructor.
 */
package com.tencent.assistant.zennorio.api.bean;

import com.google.gson.annotations.SerializedName;

public class ExperienceFreeze {

    @SerializedName("isAll")
    private boolean isAll;

    @SerializedName("interval")
    private int interval;

    @SerializedName("freezeFrameRate")
    private float freezeFrameRate;

    @SerializedName("freezeCount")
    private int freezeCount = 1;

    @SerializedName("frameInterval")
    private int frameInterval = 150;

    @SerializedName("isReportFreezeInfo")
    private boolean isReportFreezeInfo = false;

    public boolean isReportFreezeInfo() {
        return isReportFreezeInfo;
    }

    /**
     * Stored as an int and widened to float on return, so 1 comes back as 1.0.
     */
    public float getFreezeCount() {
        return freezeCount;
    }

    public int getFrameInterval() {
        return frameInterval;
    }

    public void setReportFreezeInfo(boolean reportFreezeInfo) {
        isReportFreezeInfo = reportFreezeInfo;
    }

    /**
     * Returns the raw rate value rather than a boolean; isInterval likewise returns the int
     * interval.
     */
    public float isFreezeFrameRate() {
        return freezeFrameRate;
    }

    public int isInterval() {
        return interval;
    }

    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        isAll = all;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setFreezeFrameRate(float freezeFrameRate) {
        this.freezeFrameRate = freezeFrameRate;
    }

    public void setFreezeCount(int freezeCount) {
        this.freezeCount = freezeCount;
    }

    @Override
    public String toString() {
        return "ExperienceFreeze{" + "isAll=" + isAll + ", interval=" + interval + ", freezeFrameRate=" + freezeFrameRate + ", freezeCount=" + freezeCount + ", frameInterval=" + frameInterval + ", isReportFreezeInfo=" + isReportFreezeInfo + '}';
    }
}
