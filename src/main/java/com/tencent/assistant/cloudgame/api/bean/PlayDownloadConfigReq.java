package com.tencent.assistant.cloudgame.api.bean;

/**
 * Asks the cloud-game server how downloads may run while the app's game plays.
 */
public class PlayDownloadConfigReq {
    private final String appId;

    public PlayDownloadConfigReq(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
