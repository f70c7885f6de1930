/*
 * Request body for storing a user's chosen definition for a game, serialized by Gson under the
 * camelCase keys shown.
 */
package com.tencent.assistant.zennorio.api.bean;

import com.google.gson.annotations.SerializedName;

public class SetUserHistoryDefinitionReq {

    @SerializedName("appId")
    private long appId;

    /**
     * The strings start as "" and appId starts as 0, so an unset field is sent as an empty value.
     * It is null only if a setter is given null.
     */
    @SerializedName("userId")
    private String userId = "";

    @SerializedName("gameId")
    private String gameId = "";

    @SerializedName("definition")
    private String definition = "";

    public long getAppId() {
        return appId;
    }

    public String getDefinition() {
        return definition;
    }

    public String getGameId() {
        return gameId;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
