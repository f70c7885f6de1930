/*
 * One button of a popup, read from JSON: type, action target, text, priority and an extra string
 * map. Its natural ordering sorts buttons by priority from highest to lowest.
 */
package com.tencent.assistant.zennorio.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class PrivilegeLimitedButtonData implements Comparable<PrivilegeLimitedButtonData> {
    @SerializedName("btn_type")
    private int buttonType;
    @SerializedName("btn_target")
    private String buttonAction;
    @SerializedName("btn_text")
    private String buttonText;
    @SerializedName("btn_priority")
    private int buttonPriority;
    @SerializedName("extra_map")
    private Map<String,String> extraMap;

    public int getButtonType() {
        return buttonType;
    }

    public String getButtonAction() {
        return buttonAction;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getButtonPriority() {
        return buttonPriority;
    }

    public Map<String,String> getExtraMap() {
        return extraMap;
    }

    public void setButtonAction(String buttonAction) {
        this.buttonAction = buttonAction;
    }

    public void setButtonPriority(int buttonPriority) {
        this.buttonPriority = buttonPriority;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    public void setExtraMap(Map<String,String> extraMap) {
        this.extraMap = extraMap;
    }


    @Override
    public int compareTo(PrivilegeLimitedButtonData o) {
        return o.getButtonPriority() - getButtonPriority();
    }
}
