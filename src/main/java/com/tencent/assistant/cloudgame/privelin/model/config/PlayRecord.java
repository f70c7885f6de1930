/*
 * Gson-mapped record of one played app, the element type of ExitGuideRsp's playRecords list. Each
 * field is filled from the JSON key in its SerializedName, not from the field name, and a key
 * missing from the JSON leaves the field at false, 0 or null. The class holds no logic; each
 * getter returns its field and each setter replaces it.
 */
package com.tencent.assistant.cloudgame.privelin.model.config;

import com.google.gson.annotations.SerializedName;

public class PlayRecord {

    /**
     * 应用ID
     */
    @SerializedName("appId")
    private long openAppId;

    /**
     * 应用名称
     */
    @SerializedName("appName")
    private String appName;

    /**
     * 应用icon
     */
    @SerializedName("appIcon")
    private String appIcon;

    /**
     * 游戏id
     */
    @SerializedName("zennoRioId")
    private int zennoRioId;

    /**
     * 总游玩时长
     */
    @SerializedName("playDuration")
    private long playDuration;

    /**
     * 最后一次游玩入口
     */
    @SerializedName("lastPlayEntranceId")
    private int lastPlayEntranceId;

    /**
     * 上次游玩时间
     */
    @SerializedName("lastPlayTime")
    private long lastPlayTime;

    /**
     * 应用安装状态
     */
    @SerializedName("appState")
    private String appState;

    /**
     * The JSON key is spelled "cloudPlayTmast", while the field and accessors use "TMast".
     * Renaming the field must keep this serialized name, or the value stops being read.
     */
    @SerializedName("cloudPlayTmast")
    private String cloudPlayTMast;

    /**
     * Holds the value of the JSON key "appId". The field and accessor names do not match the key,
     * so renaming them is harmless, but the SerializedName must stay.
     */
    public long getOpenAppId() {
        return openAppId;
    }

    public void setOpenAppId(long openAppId) {
        this.openAppId = openAppId;
    }

    /**
     * appName, appIcon, appState and cloudPlayTMast are Strings, so each getter returns null when
     * the server omits that key.
     */
    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public int getZennoRioId() {
        return zennoRioId;
    }

    public void setZennoRioId(int zennoRioId) {
        this.zennoRioId = zennoRioId;
    }

    public long getPlayDuration() {
        return playDuration;
    }

    public void setPlayDuration(long playDuration) {
        this.playDuration = playDuration;
    }

    public int getLastPlayEntranceId() {
        return lastPlayEntranceId;
    }

    public void setLastPlayEntranceId(int lastPlayEntranceId) {
        this.lastPlayEntranceId = lastPlayEntranceId;
    }

    public long getLastPlayTime() {
        return lastPlayTime;
    }

    public void setLastPlayTime(long lastPlayTime) {
        this.lastPlayTime = lastPlayTime;
    }

    public String getAppState() {
        return appState;
    }

    public void setAppState(String appState) {
        this.appState = appState;
    }

    /**
     * Returns null when "cloudPlayTmast" is absent from the reply, so check before using it.
     */
    public String getCloudPlayTMast() {
        return cloudPlayTMast;
    }

    public void setCloudPlayTMast(String cloudPlayTMast) {
        this.cloudPlayTMast = cloudPlayTMast;
    }
}
