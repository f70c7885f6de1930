/*
 * Holds an image URL, deeplink, text and package name for a back link, read from JSON under the
 * keys in the annotations.
 */
package com.tencent.assistant.zennorio.api.bean;

import com.google.gson.annotations.SerializedName;

public class ViaBackLink {
    @SerializedName("imgUrl")
    private String imgUrl;

    @SerializedName("deeplink")
    private String deeplink;

    @SerializedName("text")
    private String text;

    /**
     * The JSON key is all lowercase "pkgname" while the field is pkgName, so the payload must use
     * the lowercase spelling.
     */
    @SerializedName("pkgname")
    private String pkgName;

    public String getDeeplink() {
        return deeplink;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getText() {
        return text;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order; null values print as the text null.
        return "ViaBackLink{" +
                "imgUrl='" + imgUrl + '\'' +
                ", deeplink='" + deeplink + '\'' +
                ", text='" + text + '\'' +
                ", pkgName='" + pkgName + '\'' +
                '}';
    }
}
