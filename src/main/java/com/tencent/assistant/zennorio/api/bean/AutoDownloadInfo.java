/*
 * Holds two Gson-mapped settings: whether downloading starts automatically, and an integer scene
 * code that says when it starts.
 */
package com.tencent.assistant.zennorio.api.bean;

import com.google.gson.annotations.SerializedName;

public class AutoDownloadInfo {

    /**
     * These constants are the values expected in autoDownloadScene. The default of 0 matches
     * neither, so a missing key names no scene.
     */
    public static final int LOGIN_SUCC_START_DOWNLOAD_SCENE = 2;
    public static final int ENTER_GAME_START_DOWNLOAD_SCENE = 3;

    @SerializedName("isAutoDownload")
    private boolean isAutoDownload = false;

    @SerializedName("autoDownloadScene")
    private int autoDownloadScene = 0;

    public int getAutoDownloadScene() {
        return autoDownloadScene;
    }

    public boolean isAutoDownload() {
        return isAutoDownload;
    }

    public void setAutoDownload(boolean autoDownload) {
        isAutoDownload = autoDownload;
    }

    public void setAutoDownloadScene(int autoDownloadScene) {
        this.autoDownloadScene = autoDownloadScene;
    }

    @Override
    public String toString() {
        return "AutoDownloadInfo{" +
                "isAutoDownload=" + isAutoDownload +
                ", autoDownloadScene=" + autoDownloadScene +
                '}';
    }
}
