/*
 * Collects the fields of a report about a provider SDK's return code and turns them into a JSON
 * request body. Callers fill an instance through its setters, then pass it to toRequestJson.
 */
package com.tencent.assistant.zennorio.api.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public class ReportProviderSdkReturnCodeParams {
    private String guid;
    private String openId;
    private int entranceId;
    private String gameId;
    private String provider;
    private int operator;
    private String errorCode;
    private String business;
    private int state;

    @NonNull
    public static String toRequestJson(@Nullable ReportProviderSdkReturnCodeParams reportProviderSdkReturnCodeParams) {
        if (reportProviderSdkReturnCodeParams == null) {
            return "";
        }

        try {
            // The JSON keys are snake_case, so they differ from the field names. Per
            // JSONObject.put, a null String value removes its key, so unset string fields are
            // absent from the output instead of appearing as null.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("guid", reportProviderSdkReturnCodeParams.getGuid());
            jsonObject.put("open_id", reportProviderSdkReturnCodeParams.getOpenId());
            jsonObject.put("entrance_id", reportProviderSdkReturnCodeParams.getEntranceId());
            jsonObject.put("game_id", reportProviderSdkReturnCodeParams.getGameId());
            jsonObject.put("provider", reportProviderSdkReturnCodeParams.getProvider());
            jsonObject.put("operator", reportProviderSdkReturnCodeParams.getOperator());
            jsonObject.put("error_code", reportProviderSdkReturnCodeParams.getErrorCode());
            // The state field is written under "yyb_error_code", not "state", while errorCode goes
            // under "error_code".
            jsonObject.put("yyb_error_code", reportProviderSdkReturnCodeParams.getState());
            jsonObject.put("business", reportProviderSdkReturnCodeParams.getBusiness());
            return jsonObject.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public String getBusiness() {
        return business;
    }

    public int getEntranceId() {
        return entranceId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGuid() {
        return guid;
    }

    public String getOpenId() {
        return openId;
    }

    public int getOperator() {
        return operator;
    }

    public String getProvider() {
        return provider;
    }

    public int getState() {
        return state;
    }


    public void setBusiness(String business) {
        this.business = business;
    }

    public void setEntranceId(int entranceId) {
        this.entranceId = entranceId;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setOperator(int operator) {
        this.operator = operator;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // state is printed inside quotes although it is an int.
        return "ReportProviderSdkReturnCodeParams{" +
                "guid='" + guid + '\'' +
                ", openId='" + openId + '\'' +
                ", entranceId=" + entranceId +
                ", gameId='" + gameId + '\'' +
                ", provider='" + provider + '\'' +
                ", operator=" + operator +
                ", errorCode='" + errorCode + '\'' +
                ", state='" + state + '\'' +
                ", business='" + business + '\'' +
                '}';
    }
}
