/*
 * Holds the icon, link, main title and subtitle of a share entry, which Gson fills from JSON under
 * the SerializedName keys. The getters expose these fields read-only, and toString prints all four
 * for logging.
 */
package com.tencent.assistant.cloudgame.privelin.model.battle;

import com.google.gson.annotations.SerializedName;

public class ShareUrlInfo {
    /**
     * 图标
     */
    @SerializedName("icon")
    private String icon;

    /**
     * 链接
     */
    @SerializedName("url")
    private String url;

    /**
     * 主标题
     */
    @SerializedName("mainTitle")
    private String mainTitle;

    @SerializedName("subTitle")
    private String subTitle;

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    /**
     * Fields that Gson never set print as null.
     */
    @Override
    public String toString() {
        return "ShareUrlInfo{" +
                "icon='" + icon + '\'' +
                ", url='" + url + '\'' +
                ", mainTitle='" + mainTitle + '\'' +
                ", subTitle='" + subTitle + '\'' +
                '}';
    }
}
