/*
 * Gson model with one set of bitrate gears per codec; each is pre-filled so that absent keys stay
 * non-null.
 */
package com.tencent.assistant.zennorio.api.bean.bitrate;

import com.google.gson.annotations.SerializedName;

/**
 * 码率模型
 *
 */
public class BitrateConfig {
    @SerializedName("h264")
    public BitrateGears h264 = new BitrateGears();
    @SerializedName("h265")
    public BitrateGears h265 = new BitrateGears();
}
