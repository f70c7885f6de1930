/*
 * Holds bitrate gears per video codec, one for H.264 and one for H.265, each starting as zeroed
 * ranges.
 */
package com.tencent.assistant.cloudgame.api.bean.bitrate;

import com.google.gson.annotations.SerializedName;

/**
 * 不同编码类型的码率配置
 */
public class BitrateConfig {

    @SerializedName("h264")
    public BitrateGears h264 = new BitrateGears();

    @SerializedName("h265")
    public BitrateGears h265 = new BitrateGears();

}
