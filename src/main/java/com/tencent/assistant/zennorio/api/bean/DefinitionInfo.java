/*
 * JSON-mapped pair of a list of allowed definition names and one default name, both kept as raw
 * strings and null when their keys are absent.
 */
package com.tencent.assistant.zennorio.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DefinitionInfo {
    @SerializedName("validDefinition")
    private ArrayList<String> validDefinition;
    @SerializedName("defaultDefinition")
    private String defaultDefinition;


    public String getDefaultDefinition() {
        return this.defaultDefinition;
    }


    /**
     * Returns the stored list itself, not a copy, so a caller's changes alter this object.
     */
    public ArrayList<String> getValidDefinition() {
        return this.validDefinition;
    }


    public void setDefaultDefinition(String defaultDefinition) {
        this.defaultDefinition = defaultDefinition;
    }


    public void setValidDefinition(ArrayList<String> validDefinition) {
        this.validDefinition = validDefinition;
    }

    @Override
    public String toString() {
        return "DefinitionInfo{" +
                "validDefinition='" + validDefinition + '\'' +
                ", defaultDefinition='" + defaultDefinition + '\'' +
                '}';
    }
}
