/*
 * Holds a popup's texts and display settings as Gson fills them through the @SerializedName keys,
 * plus a raw JSON string describing its buttons. The button string is parsed into
 * PrivilegeLimitedButtonData objects only when getButtonDataList is first called, and the result
 * is kept in a field for later calls.
 */
package com.tencent.assistant.zennorio.api.bean;

import com.google.gson.annotations.SerializedName;
import com.tencent.assistant.cloudgame.common.utils.JsonParser2;

import java.util.List;
import java.util.Map;

public class PopUpDetail {
    @SerializedName("mainTitle")
    private String mainTitle;
    @SerializedName("showInPeak")
    private boolean showInPeak;
    @SerializedName("subTitle")
    private String subTitle;
    @SerializedName("tipTime")
    private int tipTime;
    @SerializedName("tipOp")
    private String tipOp;
    @SerializedName("extMap")
    private Map<String, String> extraMap;
    /**
     * Raw JSON text for the buttons, kept unparsed until getButtonDataList needs it.
     */
    @SerializedName("btnDetail")
    private String btnDetail;

    /**
     * Cache for the parsed btnDetail. It stays null until getButtonDataList runs, so toString
     * prints null for it before then.
     */
    private List<PrivilegeLimitedButtonData> buttonDataList;

    public List<PrivilegeLimitedButtonData> getButtonDataList() {
        // The cache is only filled when non-null, so if the parse yields null it is tried again on
        // every call.
        if (buttonDataList == null) {
            buttonDataList = JsonParser2.fromJsonList(btnDetail, PrivilegeLimitedButtonData.class);
        }
        return buttonDataList;
    }

    public Map<String, String> getExtraMap() {
        return extraMap;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getTipTime() {
        return tipTime;
    }

    public boolean isShowInPeak() {
        return showInPeak;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public void setShowInPeak(boolean showInPeak) {
        this.showInPeak = showInPeak;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTipTime(int tipTime) {
        this.tipTime = tipTime;
    }

    @Override
    public String toString() {
        // btnDetail and tipOp are left out of this text.
        return "PopUpDetail{" +
                "mainTitle='" + mainTitle + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", showInPeak=" + showInPeak +
                ", tipTime=" + tipTime +
                ", extraMap=" + extraMap +
                ", buttonDataList=" + buttonDataList +
                '}';
    }
}
