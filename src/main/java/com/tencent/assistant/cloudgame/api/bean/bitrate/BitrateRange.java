/*
 * Min/max bitrate pair mapped from JSON keys min and max.
 */
package com.tencent.assistant.cloudgame.api.bean.bitrate;

import com.google.gson.annotations.SerializedName;

/**
 * 码率区间
 */
public class BitrateRange {
    @SerializedName("min")
    public int min;
    @SerializedName("max")
    public int max;

    public BitrateRange() {
        this(0, 0);
    }

    public BitrateRange(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /**
     * Both bounds must be positive and ordered: the default (0,0) fails, while (500,500) passes.
     */
    public boolean isValid(){
        return min > 0 && max > 0 && max >= min;
    }
}
