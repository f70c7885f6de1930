/*
 * Holds the fields of one outgoing request and hands them to Gson, which writes each one under its
 * SerializedName key, such as gameId as "game_id". Every setter stores its argument unchanged with
 * no checks, and every getter returns the field as stored. The defaults decide what an unfilled
 * request sends: the string ids go out as "", appId as 0, operator as -1 and entranceId as 0. The
 * three fields with no initializer stay null. toString builds a log line from all ten fields.
 */
package com.tencent.assistant.zennorio.api.bean;

import com.google.gson.annotations.SerializedName;

/**
 * @brief :云游戏应用宝排队请求信息
 */
public class GetJalleFenReq {

    /**
     * guid, openId, gameId and queueId default to "" rather than null. Gson leaves null fields out
     * by default, so these keys are sent as empty strings even when never set.
     */
    @SerializedName("guid")
    private String guid = "";// 用户唯一标识

    @SerializedName("open_id")
    private String openId = "";// 用户openid

    @SerializedName("game_id")
    private String gameId = "";// 云游戏id

    /**
     * Long zero; the suffix is a lower-case L.
     */
    @SerializedName("app_id")
    private long appId = 0l;
    /**
     * 请求方运营商
     */
    @SerializedName("operator")
    private int operator = -1;

    /**
     * 上次排队的id
     */
    @SerializedName("queue_id")
    private String queueId = "";

    /**
     * Defaults to 0 when not set.
     */
    @SerializedName("entrance_id")
    private int entranceId;

    /**
     * 会员代金券信息
     */
    @SerializedName("privilege_card")
    private PrivilegeCardInfo.SimplePrivilegeCardInfo privilegeCardInfo;

    /**
     * 当前支持的厂商
     */
    @SerializedName("support_provider_list")
    private String supportProviderList;

    /**
     * userId, supportProviderList and privilegeCardInfo have no initializer, so unlike guid they
     * stay null until set. Gson's default settings then leave their keys out of the JSON.
     */
    @SerializedName("user_id")
    private String userId;

    public long getAppId() {
        return appId;
    }

    public int getEntranceId() {
        return entranceId;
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

    public PrivilegeCardInfo.SimplePrivilegeCardInfo getPrivilegeCardInfo() {
        return privilegeCardInfo;
    }

    public String getQueueId() {
        return queueId;
    }

    public String getSupportProviderList() {
        return supportProviderList;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public void setEntranceId(int entranceId) {
        this.entranceId = entranceId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    /**
     * Passing null here replaces the "" default, so the "guid" key is then dropped from the JSON;
     * the same holds for setOpenId, setGameId and setQueueId.
     */
    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setOperator(int operator) {
        this.operator = operator;
    }

    /**
     * Stores the reference as passed, so later changes to that object still show when this request
     * is serialized or printed.
     */
    public void setPrivilegeCardInfo(PrivilegeCardInfo.SimplePrivilegeCardInfo privilegeCardInfo) {
        this.privilegeCardInfo = privilegeCardInfo;
    }

    public void setQueueId(String queueId) {
        this.queueId = queueId;
    }

    public void setSupportProviderList(String supportProviderList) {
        this.supportProviderList = supportProviderList;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // String concatenation prints null fields as null, so an unset userId shows as
        // userId='null' while an untouched guid shows as guid=''. supportProviderList comes before
        // privilegeCardInfo here, the reverse of their declaration order.
        return "GetJalleFenReq{" +
                "guid='" + guid + '\'' +
                ", openId='" + openId + '\'' +
                ", gameId='" + gameId + '\'' +
                ", appId=" + appId +
                ", operator=" + operator +
                ", queueId='" + queueId + '\'' +
                ", entranceId=" + entranceId +
                ", supportProviderList='" + supportProviderList + '\'' +
                ", privilegeCardInfo=" + privilegeCardInfo +
                ", userId='" + userId + '\'' +
                '}';
    }
}
