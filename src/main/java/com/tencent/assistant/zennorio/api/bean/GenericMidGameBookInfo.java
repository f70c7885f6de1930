/*
 * Gson-mapped flags telling whether a game is published and whether the user has booked it; with
 * no setters, both keep their false default when a key is absent.
 */
package com.tencent.assistant.zennorio.api.bean;

import com.google.gson.annotations.SerializedName;

public class GenericMidGameBookInfo {
    @SerializedName("isGamePublished")
    private boolean isGamePublished;
    @SerializedName("isUserBooked")
    private boolean isUserBooked;

    public boolean isGamePublished() {
        return isGamePublished;
    }

    public boolean isUserBooked() {
        return isUserBooked;
    }

    @Override
    public String toString() {
        return "GenericMidGameBookInfo{" +
                "isGamePublished=" + isGamePublished +
                ", isUserBooked=" + isUserBooked +
                '}';
    }
}
