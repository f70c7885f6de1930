/*
 * Holds the settings for one keyboard button, read from JSON by Gson: position, key value and
 * name, label sizes and colors, button type, a hold-on-click flag, a grayed-out flag and a nested
 * style. Gson fills each field from its @SerializedName key. Absent keys leave ints at 0, booleans
 * false, and strings and buttonStyle null. Each getter and setter only reads or writes its field,
 * with no defaults or checks, so callers must handle those zero and null values.
 */
package com.tencent.assistant.zennorio.api.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PCKeyboardConfig implements Serializable {
    /**
     * The JSON key keeps the "is" prefix while the setter is setGrayedOut, so renaming the field
     * needs the annotation kept as it is.
     */
    @SerializedName("isGrayedOut")
    private boolean isGrayedOut;

    /**
     * Any int is accepted, including negatives; the position's units are not defined in this
     * class.
     */
    @SerializedName("posX")
    private int posX;

    @SerializedName("posY")
    private int posY;

    @SerializedName("vkValue")
    private int vkValue;

    @SerializedName("vkName")
    private String vkName;

    @SerializedName("buttonName")
    private String buttonName;

    /**
     * The key-name label and the button-name label each have their own size and color, so setting
     * one pair leaves the other unchanged.
     */
    @SerializedName("vkTextSize")
    private int vkTextSize;

    @SerializedName("buttonTextSize")
    private int buttonTextSize;

    @SerializedName("vkTextColor")
    private String vkTextColor;

    @SerializedName("buttonTextColor")
    private String buttonTextColor;

    /**
     * This is a plain int with no named constants in this class, so any value passes through
     * unchecked.
     */
    @SerializedName("buttonType")
    private int buttonType;

    @SerializedName("canHoldOnClick")
    private boolean canHoldOnClick;

    /**
     * This is null when the JSON has no buttonStyle object. A nested object is read by the style
     * class's own annotated keys.
     */
    @SerializedName("buttonStyle")
    private PCKeyboardConfigButtonStyle buttonStyle;

    public String getButtonName() {
        return buttonName;
    }

    /**
     * Returns the stored reference, so changing the style through it changes this config too.
     */
    public PCKeyboardConfigButtonStyle getButtonStyle() {
        return buttonStyle;
    }

    public String getButtonTextColor() {
        return buttonTextColor;
    }

    public int getButtonTextSize() {
        return buttonTextSize;
    }

    public int getButtonType() {
        return buttonType;
    }

    public int getPosX() {
        return posX;
    }

    public int getPosY() {
        return posY;
    }

    public String getVkName() {
        return vkName;
    }

    public String getVkTextColor() {
        return vkTextColor;
    }

    public int getVkTextSize() {
        return vkTextSize;
    }

    public int getVkValue() {
        return vkValue;
    }

    public boolean isCanHoldOnClick() {
        return canHoldOnClick;
    }

    public boolean isGrayedOut() {
        return isGrayedOut;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setButtonStyle(PCKeyboardConfigButtonStyle buttonStyle) {
        this.buttonStyle = buttonStyle;
    }

    public void setButtonTextColor(String buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
    }

    public void setButtonTextSize(int buttonTextSize) {
        this.buttonTextSize = buttonTextSize;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    public void setCanHoldOnClick(boolean canHoldOnClick) {
        this.canHoldOnClick = canHoldOnClick;
    }

    public void setGrayedOut(boolean grayedOut) {
        isGrayedOut = grayedOut;
    }

    public void setPosX(int posX) {
        this.posX = posX;
    }

    public void setPosY(int posY) {
        this.posY = posY;
    }

    public void setVkName(String vkName) {
        this.vkName = vkName;
    }

    public void setVkTextColor(String vkTextColor) {
        this.vkTextColor = vkTextColor;
    }

    public void setVkTextSize(int vkTextSize) {
        this.vkTextSize = vkTextSize;
    }

    public void setVkValue(int vkValue) {
        this.vkValue = vkValue;
    }

    @Override
    public String toString() {
        // The style is printed with its own toString. That class does not override it, so the
        // output shows the default object form rather than the style's fields.
        return "PCKeyboardConfig{" +
            "isGrayedOut=" + isGrayedOut +
            ", posX=" + posX +
            ", posY=" + posY +
            ", vkValue=" + vkValue +
            ", vkName='" + vkName + '\'' +
            ", buttonName='" + buttonName + '\'' +
            ", vkTextSize=" + vkTextSize +
            ", buttonTextSize=" + buttonTextSize +
            ", vkTextColor='" + vkTextColor + '\'' +
            ", buttonTextColor='" + buttonTextColor + '\'' +
            ", buttonType=" + buttonType +
            ", canHoldOnClick=" + canHoldOnClick +
            ", buttonStyle=" + buttonStyle +
            '}';
    }
}
