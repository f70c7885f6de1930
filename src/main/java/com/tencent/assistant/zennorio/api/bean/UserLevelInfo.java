/*
 * Holds a user's level type, level parameters and strategy ids as plain strings mapped by Gson,
 * with getters, setters and a toString.
 */
package com.tencent.assistant.zennorio.api.bean;

import com.google.gson.annotations.SerializedName;

/**
 * All three fields are kept as raw strings exactly as received. Nothing here parses
 * userLevelParams or strategyIds.
 */
public class UserLevelInfo {
    /**
     * Each field is null until it is set or when the JSON leaves it out, so any getter here may
     * return null.
     */
    @SerializedName("userLevelType")
    private String userLevelType;
    @SerializedName("userLevelParams")
    private String userLevelParams;
    @SerializedName("strategyIds")
    private String strategyIds;

    public String getStrategyIds() {
        return strategyIds;
    }

    public String getUserLevelParams() {
        return userLevelParams;
    }

    public String getUserLevelType() {
        return userLevelType;
    }

    public void setStrategyIds(String strategyIds) {
        this.strategyIds = strategyIds;
    }

    public void setUserLevelParams(String userLevelParams) {
        this.userLevelParams = userLevelParams;
    }

    public void setUserLevelType(String userLevelType) {
        this.userLevelType = userLevelType;
    }

    @Override
    public String toString() {
        // Prints the values as they are, with no escaping. A null field shows as the text null.
        return "UserLevelInfo{" +
                "userLevelType='" + userLevelType + '\'' +
                ", userLevelParams=" + userLevelParams + '\'' +
                ", strategyIds'=" + strategyIds + '}';
    }
}
