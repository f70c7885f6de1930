/*
 * Holds a pop-up type and its list of detail entries, filled from JSON through Gson field names,
 * and offers a shortcut to the first detail entry.
 */
package com.tencent.assistant.zennorio.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DrainagePopUpInfo {
    /**
     * Stays 0 when the JSON omits the key.
     */
    @SerializedName("popUpType")
    private int popUpType;

    @SerializedName("popUpDetails")
    private List<PopUpDetail> popUpDetails;

    /**
     * Returns null for an empty list. popUpDetails must have been set before this is called.
     */
    public PopUpDetail getFirstPopUpDetail() {
        if (popUpDetails.size() <= 0) {
            return null;
        } else {
            return popUpDetails.get(0);
        }
    }

    public List<PopUpDetail> getPopUpDetails() {
        // Hands out the stored list itself, so a caller's changes show up here and in
        // getFirstPopUpDetail.
        return popUpDetails;
    }

    public int getPopUpType() {
        return popUpType;
    }

    public void setPopUpDetails(List<PopUpDetail> popUpDetails) {
        this.popUpDetails = popUpDetails;
    }

    public void setPopUpType(int popUpType) {
        this.popUpType = popUpType;
    }

    @Override
    public String toString() {
        return "DrainagePopUpInfo{" + "popUpType=" + popUpType + ", popUpDetails=" + popUpDetails + '}';
    }
}
