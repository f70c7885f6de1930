/*
 * Holds one oaid string, bound by Gson to the JSON key oaid, with a toString that wraps the value
 * in single quotes.
 */
package com.tencent.assistant.zennorio.api.bean;

import com.google.gson.annotations.SerializedName;

public class IDInfo {

    @SerializedName("oaid")
    private String oaid;

    @Override
    public String toString() {
        return "IDInfo{" +
                "oaid='" + oaid + '\'' +
                '}';
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }
}
