package com.tencent.assistant.cloudgame.api;

/**
 * The cloud-game providers a session can run on. The platform string is what the servers and the
 * queue info name the provider by; the real name is what reports and logs show.
 */
public enum ICGPlatform {
    VALLANIX("vallanix", "Vallanix"),
    LANDALIA("landalia", "LandaLia"),
    PRIVILIN_CLOUD("privilin", "PriviLin"),
    DUODUO_YUN("duoduoyun", "DuoDuoYun");

    private final String platFormString;
    private final String platformRealName;

    ICGPlatform(String platFormString, String platformRealName) {
        this.platFormString = platFormString;
        this.platformRealName = platformRealName;
    }

    public String getPlatFormString() {
        return platFormString;
    }

    public String getPlatformRealName() {
        return platformRealName;
    }
}
