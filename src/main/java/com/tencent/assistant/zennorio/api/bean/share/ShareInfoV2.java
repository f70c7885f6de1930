/*
 * Holds the four strings of a share (main title, subtitle, icon and link) as a plain Serializable
 * bean, with one getter and one setter per field and no validation, so any field may stay null.
 */
package com.tencent.assistant.zennorio.api.bean.share;

import java.io.Serializable;

/**
 * 分享信息
 */
public class ShareInfoV2 implements Serializable {

    /**
     * 主标题
     */
    private String mainTitle;

    /**
     * 子标题
     */
    private String subTitle;

    /**
     * 分享的icon图标
     */
    private String icon;

    /**
     * url分享的链接
     */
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

    /**
     * Prints every field in single quotes. A null field appears as 'null', so an unset value looks
     * the same as the text "null".
     */
    @Override
    public String toString() {
        return "ShareInfoV2{" + "mainTitle='" + mainTitle + '\'' + ", subTitle='" + subTitle + '\'' + ", icon='" + icon + '\'' + ", url='" + url + '\'' + '}';
    }
}
