package com.tencent.assistant.zennorio.api.bean.bitrate;

import com.google.gson.annotations.SerializedName;

/**
 * 码率范围
 *
 */
public class BitrateRange {
    /**
     * 最小值
     */
    @SerializedName("min")
    public int min;
    /**
     * 最大值
     */
    @SerializedName("max")
    public int max;

    public BitrateRange() {
        this(0, 0);
    }

    /**
     * BitrateRange
     *
     * @param min 最小
     * @param max 最大
     */
    public BitrateRange(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /**
     * 是否合法
     *
     * @return true为合法
     */
    public boolean isValid() {
        // Both bounds must be positive and ordered. The default 0..0 is invalid, 800..800 is
        // valid, and 2000..1000 is not.
        return min > 0 && max > 0 && max >= min;
    }
}
