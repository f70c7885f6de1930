/*
 * Groups three bitrate ranges under JSON keys sd, hd and uhd; each starts as a 0-0 range that
 * isValid rejects.
 */
package com.tencent.assistant.cloudgame.api.bean.bitrate;

import com.google.gson.annotations.SerializedName;

/**
 * 不同分辨率的码率区间
 */
public class BitrateGears {
    @SerializedName("sd")
    public BitrateRange sd = new BitrateRange();

    @SerializedName("hd")
    public BitrateRange hd = new BitrateRange();

    @SerializedName("uhd")
    public BitrateRange uhd = new BitrateRange();
}
