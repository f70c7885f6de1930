/*
 * Holds a server response that Gson fills from JSON: a return code, an error message, a
 * play-download type and a map of speed-limit parameters. No field has a setter.
 */
package com.tencent.assistant.zennorio.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class PlayDownloadConfigRsp {
    @SerializedName("ret")
    private int ret;

    @SerializedName("PlayDownloadType")
    private int playDownloadType;

    public static final String KEY_DETECT_MAX_CWND_MULTIPLE = "detect_max_cwnd_multiple";
    public static final String KEY_DETECT_INCREASE_ALGORITHM = "detect_increase_algorithm";
    public static final String KEY_STUCK_CWND_MULTIPLE = "stuck_cwnd_multiple";

    /**
     * Starts empty, so the getter returns an empty map rather than null when the response omits
     * this field.
     */
    @SerializedName("speedLimitParams")
    private final Map<String, Object> speedLimitParams = new HashMap<>();

    @SerializedName("errMsg")
    private String errMsg = "";

    public String getErrMsg() {
        return errMsg;
    }

    public int getPlayDownloadType() {
        return playDownloadType;
    }

    public int getRet() {
        return ret;
    }

    /**
     * Returns the field itself, not a copy, so changes made through it stay in this response.
     * Values are typed Object, and by default Gson gives JSON numbers as Double.
     */
    public Map<String, Object> getSpeedLimitParams() {
        return speedLimitParams;
    }

}
