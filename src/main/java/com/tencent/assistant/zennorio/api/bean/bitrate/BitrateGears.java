package com.tencent.assistant.zennorio.api.bean.bitrate;

import com.google.gson.annotations.SerializedName;

/**
 * 码率档位
 *
 */
public class BitrateGears {
    /**
     * 码率范围
     */
    @SerializedName("sd")
    public BitrateRange sd = new BitrateRange();
    /**
     * 码率范围
     */
    @SerializedName("hd")
    public BitrateRange hd = new BitrateRange();
    /**
     * 码率范围
     */
    @SerializedName("uhd")
    public BitrateRange uhd = new BitrateRange();
}
