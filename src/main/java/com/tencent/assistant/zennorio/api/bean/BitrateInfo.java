/*
 * Carries one Gson-mapped integer, defaultMinBitrate, with a getter, a setter and a toString that
 * writes out its current value.
 */
package com.tencent.assistant.zennorio.api.bean;

import com.google.gson.annotations.SerializedName;

public class BitrateInfo {

    /**
     * 300 is kept when the JSON has no "defaultMinBitrate" key.
     */
    @SerializedName("defaultMinBitrate")
    private int defaultMinBitrate = 300;

    public int getDefaultMinBitrate() {
        return defaultMinBitrate;
    }

    /**
     * Stores any int as given without a range check, so zero or a negative value replaces the 300
     * default.
     */
    public void setDefaultMinBitrate(int defaultMinBitrate) {
        this.defaultMinBitrate = defaultMinBitrate;
    }

    @Override
    public String toString() {
        return "BitrateInfo{" +
                "defaultMinBitrate=" + defaultMinBitrate +
                '}';
    }
}
