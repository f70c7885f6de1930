/*
 * Serializable holder for share content: main title, subtitle, icon and URL, each written and read
 * through plain accessors.
 */
package com.tencent.assistant.cloudgame.api.bean.share;

import java.io.Serializable;

/**
 * 分享信息
 */
public class ShareInfoV2 implements Serializable {
    private String mainTitle;
    private String subTitle;
    private String icon;
    private String url;

    public String getIcon() {
        return icon;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getUrl() {
        return url;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Builds a debug string naming the class and each field in single quotes; a null field
        // prints as 'null', e.g. ShareInfoV2{mainTitle='null', ...}.
        return "ShareInfoV2{" +
                "mainTitle='" + mainTitle + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", icon='" + icon + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
