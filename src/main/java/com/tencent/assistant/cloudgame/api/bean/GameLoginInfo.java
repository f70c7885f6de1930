/*
 * Holds the login display data for a game: icon URLs, a text, and two alternative login texts. The
 * fields are filled from JSON by Gson through their SerializedName keys, and the class is
 * Serializable so it can be passed as a whole. getLoginDesc picks one of the two login texts by a
 * flag. isIconUrlValid and isTextValid let callers check a field before showing it.
 */
package com.tencent.assistant.cloudgame.api.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GameLoginInfo implements Serializable {

    /**
     * Each JSON key matches its field name, so a field can be renamed safely only if its
     * annotation keeps the old key.
     */
    @SerializedName("icon256URL")
    private String icon256URL;
    @SerializedName("iconURL")
    private String iconURL;
    @SerializedName("text")
    private String text;
    @SerializedName("yybLoginText")
    private String yybLoginText;
    @SerializedName("zennoRioLoginText")
    private String zennoRioLoginText;

    public static final String CALLER_PKG_NAME = "plugin_pkg_name";
    public static final String LOGIN_DESC = "desc";
    public static final String LOGIN_ICON_URL = "icon_url";
    public static final String LOGIN_GAME_NAME = "game_name";

    /**
     * A null loginInfo gives "". Otherwise isCGLogin true returns zennoRioLoginText and false
     * returns yybLoginText, which may still be null if it was never set.
     */
    public static String getLoginDesc(GameLoginInfo loginInfo, boolean isCGLogin) {
        if (loginInfo == null) {
            return "";
        }
        return (!isCGLogin) ? loginInfo.getYybLoginText() : loginInfo.getZennoRioLoginText();
    }

    public String getZennoRioLoginText() {
        return zennoRioLoginText;
    }

    public String getIcon256URL() {
        return icon256URL;
    }

    public String getIconURL() {
        return iconURL;
    }

    public String getText() {
        return text;
    }

    public String getYybLoginText() {
        return yybLoginText;
    }

    /**
     * TextUtils.isEmpty counts both null and "" as empty, so this is true only for a non-empty
     * iconURL; icon256URL is not checked.
     */
    public boolean isIconUrlValid() {
        String iconUrl = getIconURL();
        return !TextUtils.isEmpty(iconUrl);
    }

    public boolean isTextValid() {
        String text = getText();
        return !TextUtils.isEmpty(text);
    }

    public void setZennoRioLoginText(String zennoRioLoginText) {
        this.zennoRioLoginText = zennoRioLoginText;
    }

    public void setIcon256URL(String icon256URL) {
        this.icon256URL = icon256URL;
    }

    public void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setYybLoginText(String yybLoginText) {
        this.yybLoginText = yybLoginText;
    }

    @Override
    public String toString() {
        return "GameLoginInfo{" +
                "iconURL='" + iconURL + '\'' +
                ", text='" + text + '\'' +
                ", yybLoginText='" + yybLoginText + '\'' +
                ", zennoRioLoginText='" + zennoRioLoginText + '\'' +
                '}';
    }
}
