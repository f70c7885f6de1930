/*
 * Holds two flags that Gson fills from the JSON keys isOpen and isPopToast, and it is Serializable
 * so the whole object can be passed along. When a key is absent, the field keeps its default of
 * open with no toast.
 */
package com.tencent.assistant.zennorio.api.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AntiAddictionInfo implements Serializable {

    @SerializedName("isOpen")
    private boolean isOpen = true;
    @SerializedName("isPopToast")
    private boolean isPopToast = false;

    /**
     * Gson can build through this constructor, so any key the JSON omits keeps its field default.
     */
    public AntiAddictionInfo() {
    }

    public AntiAddictionInfo(boolean isOpen, boolean isPopToast) {
        this.isOpen = isOpen;
        this.isPopToast = isPopToast;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public boolean isPopToast() {
        return isPopToast;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setPopToast(boolean popToast) {
        isPopToast = popToast;
    }

    @Override
    public String toString() {
        return "AntiAddictionInfo{" +
                "isOpen=" + isOpen +
                ", isPopToast=" + isPopToast +
                '}';
    }
}
