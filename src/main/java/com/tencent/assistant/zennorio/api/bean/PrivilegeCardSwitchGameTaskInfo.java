/*
 * Holds the texts, background image URL and tmast string for an offer to switch to another game,
 * read from snake_case JSON keys. isValid decides whether an instance has enough content to be
 * used.
 */
package com.tencent.assistant.zennorio.api.bean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class PrivilegeCardSwitchGameTaskInfo {
    @SerializedName("game_title")
    private String switchGameTitle;

    @SerializedName("game_bg_url")
    private String switchGameBgUrl;

    @SerializedName("game_btn_title")
    private String switchGameBtnTitle;

    /**
     * The JSON key is spelled "game_tamst" while the field says Tmast, so incoming data must use
     * the key exactly as written here.
     */
    @SerializedName("game_tamst")
    private String switchGameTmast;

    @SerializedName("game_reason")
    private String switchGameReason;

    @SerializedName("game_name")
    private String switchGameName;

    public String getSwitchGameBgUrl() {
        return switchGameBgUrl;
    }

    public String getSwitchGameBtnTitle() {
        return switchGameBtnTitle;
    }

    public String getSwitchGameName() {
        return switchGameName;
    }

    public String getSwitchGameReason() {
        return switchGameReason;
    }

    public String getSwitchGameTitle() {
        return switchGameTitle;
    }

    public String getSwitchGameTmast() {
        return switchGameTmast;
    }

    public void setSwitchGameBgUrl(String switchGameBgUrl) {
        this.switchGameBgUrl = switchGameBgUrl;
    }

    public void setSwitchGameBtnTitle(String switchGameBtnTitle) {
        this.switchGameBtnTitle = switchGameBtnTitle;
    }

    public void setSwitchGameName(String switchGameName) {
        this.switchGameName = switchGameName;
    }

    public void setSwitchGameReason(String switchGameReason) {
        this.switchGameReason = switchGameReason;
    }

    public void setSwitchGameTitle(String switchGameTitle) {
        this.switchGameTitle = switchGameTitle;
    }

    public void setSwitchGameTmast(String switchGameTmast) {
        this.switchGameTmast = switchGameTmast;
    }

    @Override
    public String toString() {
        // The label printed for switchGameTmast is "switchGameTamst".
        return "PrivilegeCardSwitchGameTaskInfo{" +
                "switchGameTitle='" + switchGameTitle + '\'' +
                ", switchGameBgUrl='" + switchGameBgUrl + '\'' +
                ", switchGameBtnTitle='" + switchGameBtnTitle + '\'' +
                ", switchGameTamst='" + switchGameTmast + '\'' +
                ", switchGameReason='" + switchGameReason + '\'' +
                ", switchGameName='" + switchGameName + '\'' +
                '}';
    }

    /**
     * Returns true only when the object is non-null and button title, reason, name and tmast are
     * all non-empty. Title and background URL are not checked. For example, an object with every
     * field set except an empty reason returns false. The checks run in field order and stop at
     * the first empty value.
     */
    public static boolean isValid(@Nullable PrivilegeCardSwitchGameTaskInfo privilegeCardSwitchGameTaskInfo){
        if(privilegeCardSwitchGameTaskInfo == null){
            return false;
        }

        if(TextUtils.isEmpty(privilegeCardSwitchGameTaskInfo.switchGameBtnTitle)){
            return false;
        }

        if(TextUtils.isEmpty(privilegeCardSwitchGameTaskInfo.switchGameReason)){
            return false;
        }

        if(TextUtils.isEmpty(privilegeCardSwitchGameTaskInfo.switchGameName)){
            return false;
        }

        if(TextUtils.isEmpty(privilegeCardSwitchGameTaskInfo.switchGameTmast)){
            return false;
        }

        return true;
    }
}
