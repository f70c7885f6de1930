/*
 * Holds one game open id, starting as an empty string rather than null; DEFAULT_LIAN_YUN_USER_INFO
 * is a single shared instance whose setter changes it for every holder.
 */
package com.tencent.assistant.zennorio.api.bean;

public class LianYunUserInfo {
    public static final LianYunUserInfo DEFAULT_LIAN_YUN_USER_INFO = new LianYunUserInfo();
    private String gameOpenId = "";

    public String getGameOpenId() {
        return gameOpenId;
    }

    public void setGameOpenId(String gameOpenId) {
        this.gameOpenId = gameOpenId;
    }

    @Override
    public String toString() {
        return "LianYunUserInfo{" +
                "gameOpenId='" + gameOpenId + '\'' +
                '}';
    }
}
