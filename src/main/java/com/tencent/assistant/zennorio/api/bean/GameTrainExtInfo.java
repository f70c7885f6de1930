/*
 * Holds a set of optional values read from a JSON payload by Gson, with each field bound to the
 * key in its SerializedName annotation rather than to its Java name. Gson writes the fields
 * directly, so the getters and setters only serve code that reads or adjusts the object
 * afterwards. A few fields start with a value that stays in place when their key is absent.
 * toString turns most fields into one line of text.
 */
package com.tencent.assistant.zennorio.api.bean;

import com.tencent.assistant.cloudgame.api.bean.GameLoginInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if every non-null, non-transient field refers to
 * a serializable object, and that includes the nested types and list elements held here.
 */
public class GameTrainExtInfo implements Serializable {
    @SerializedName("expIDs")
    protected String expIDs;
    @SerializedName("roiInfo")
    protected GameTrainDetailInfo.RoiInfo roiInfo;
    @SerializedName("providerUserToken")
    protected String providerUserToken;
    @SerializedName("autoDownloadInfo")
    protected AutoDownloadInfo autoDownloadInfo;
    @SerializedName("isNeedCheckJalleFen")
    protected boolean isNeedCheckJalleFen;
    @SerializedName("viaBackLink")
    protected ViaBackLink viaBackLink;
    @SerializedName("experienceFreeze")
    protected ExperienceFreeze experienceFreeze;
    @SerializedName("definitionInfo")
    protected DefinitionInfo definitionInfo;
    @SerializedName("waitHeartBeatInterval")
    protected int waitHeartBeatInterval = 0;
    @SerializedName("bitrateInfo")
    protected BitrateInfo bitrateInfo;
    @SerializedName("queuePopupInfo")
    protected PopupInfo queuePopupInfo;
    @SerializedName("idInfo")
    protected IDInfo idInfo;
    @SerializedName("isPayPlayer")
    protected boolean isPayPlayer;
    @SerializedName("landaLiaTrainInfo")
    protected LandaLiaTrainInfoMessage landaLiaTrainInfoMessage;
    @SerializedName("privilinCloudTrainInfo")
    protected PriviLinCloudTrainInfoMessage priviLinCloudTrainInfoMessage;
    /**
     * Fields from here down have no access modifier, so any class in this package can read or
     * write them without the accessors.
     */
    @SerializedName("switchConfig")
    String switchConfig;
    @SerializedName("gameLoginInfo")
    GameLoginInfo loginInfo;
    @SerializedName("userLevelInfo")
    UserLevelInfo userLevelInfo;
    /**
     * Key matching is case-sensitive, so this field is filled only from "GuideDownloadInfo" with a
     * capital G, not from "guideDownloadInfo".
     */
    @SerializedName("GuideDownloadInfo")
    GuideDownloadInfo guideDownloadInfo;
    @SerializedName("keyBoardConfigs")
    List<PCKeyboardConfig> pcKeyboardConfig;
    @SerializedName("guideInfos")
    List<GuideInfo> guideInfoList;
    @SerializedName("isAllowToReportPref")
    boolean isAllowToReportPref;
    @SerializedName("pipInfo")
    PIPInfo pipInfo;
    /**
     * This field is private, so getTargetQueueLevel and setTargetQueueLevel are the only way to
     * reach it from outside the class.
     */
    @SerializedName("targetQueueLevel")
    private String targetQueueLevel;
    @SerializedName("customTerminalModel")
    CustomTerminalInfo customTerminalInfo = new CustomTerminalInfo();
    @SerializedName("antiAddictionInfo")
    AntiAddictionInfo antiAddictionInfo = new AntiAddictionInfo();

    public GuideDownloadInfo getGuideDownloadInfo() {
        return guideDownloadInfo;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by this
     * object. Null when the payload had no "guideInfos".
     */
    public List<GuideInfo> getGuideInfoList() {
        return guideInfoList;
    }

    public GameLoginInfo getLoginInfo() {
        return loginInfo;
    }

    /**
     * Shares the stored list the same way as getGuideInfoList. Null when "keyBoardConfigs" was
     * absent.
     */
    public List<PCKeyboardConfig> getPcKeyboardConfig() {
        return pcKeyboardConfig;
    }

    public PIPInfo getPipInfo() {
        return pipInfo;
    }

    public String getTargetQueueLevel() {
        return targetQueueLevel;
    }

    public UserLevelInfo getUserLevelInfo() {
        return userLevelInfo;
    }

    public boolean isAllowToReportPref() {
        return isAllowToReportPref;
    }

    /**
     * The deprecated setters assign the field with no checks, so any value passed in, null
     * included, replaces what was parsed.
     */
    @Deprecated
    public void setAllowToReportPref(boolean isAllowToReportPref) {
        this.isAllowToReportPref = isAllowToReportPref;
    }

    @Deprecated
    public void setAntiAddictionInfo(AntiAddictionInfo antiAddictionInfo) {
        this.antiAddictionInfo = antiAddictionInfo;
    }

    @Deprecated
    public void setAutoDownloadInfo(AutoDownloadInfo autoDownloadInfo) {
        this.autoDownloadInfo = autoDownloadInfo;
    }

    @Deprecated
    public void setBitrateInfo(BitrateInfo bitrateInfo) {
        this.bitrateInfo = bitrateInfo;
    }

    @Deprecated
    public void setDefinitionInfo(DefinitionInfo definitionInfo) {
        this.definitionInfo = definitionInfo;
    }

    @Deprecated
    public void setExpIDs(String expIDs) {
        this.expIDs = expIDs;
    }

    @Deprecated
    public void setExperienceFreeze(ExperienceFreeze experienceFreeze) {
        this.experienceFreeze = experienceFreeze;
    }

    @Deprecated
    public void setGuideDownloadInfo(GuideDownloadInfo guideDownloadInfo) {
        this.guideDownloadInfo = guideDownloadInfo;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list show
     * through getGuideInfoList.
     */
    public void setGuideInfoList(List<GuideInfo> guideInfoList) {
        this.guideInfoList = guideInfoList;
    }

    public void setPriviLinCloudTrainInfoMessage(PriviLinCloudTrainInfoMessage priviLinCloudTrainInfoMessage) {
        this.priviLinCloudTrainInfoMessage = priviLinCloudTrainInfoMessage;
    }

    @Deprecated
    public void setIdInfo(IDInfo idInfo) {
        this.idInfo = idInfo;
    }

    @Deprecated
    public void setLoginInfo(GameLoginInfo loginInfo) {
        this.loginInfo = loginInfo;
    }

    @Deprecated
    public void setLandaLiaTrainInfoMessage(LandaLiaTrainInfoMessage landaLiaTrainInfoMessage) {
        this.landaLiaTrainInfoMessage = landaLiaTrainInfoMessage;
    }

    @Deprecated
    public void setNeedCheckJalleFen(boolean isNeedCheckJalleFen) {
        this.isNeedCheckJalleFen = isNeedCheckJalleFen;
    }

    @Deprecated
    public void setPayPlayer(boolean isPayPlayer) {
        this.isPayPlayer = isPayPlayer;
    }

    /**
     * The list is shared the same way as in setGuideInfoList and is read back through
     * getPcKeyboardConfig.
     */
    public void setPcKeyboardConfig(List<PCKeyboardConfig> pcKeyboardConfig) {
        this.pcKeyboardConfig = pcKeyboardConfig;
    }

    @Deprecated
    public void setPipInfo(PIPInfo pipInfo) {
        this.pipInfo = pipInfo;
    }

    @Deprecated
    public void setProviderUserToken(String providerUserToken) {
        this.providerUserToken = providerUserToken;
    }

    @Deprecated
    public void setQueuePopupInfo(PopupInfo queuePopupInfo) {
        this.queuePopupInfo = queuePopupInfo;
    }

    @Deprecated
    public void setRoiInfo(GameTrainDetailInfo.RoiInfo roiInfo) {
        this.roiInfo = roiInfo;
    }

    @Deprecated
    public void setSwitchConfig(String switchConfig) {
        this.switchConfig = switchConfig;
    }

    /**
     * This setter is not deprecated, like setGuideInfoList, setPcKeyboardConfig and
     * setPriviLinCloudTrainInfoMessage.
     */
    public void setTargetQueueLevel(String targetQueueLevel) {
        this.targetQueueLevel = targetQueueLevel;
    }

    @Deprecated
    public void setUserLevelInfo(UserLevelInfo userLevelInfo) {
        this.userLevelInfo = userLevelInfo;
    }

    @Deprecated
    public void setViaBackLink(ViaBackLink viaBackLink) {
        this.viaBackLink = viaBackLink;
    }

    @Deprecated
    public void setWaitHeartBeatInterval(int waitHeartBeatInterval) {
        this.waitHeartBeatInterval = waitHeartBeatInterval;
    }

    /**
     * The text leaves out priviLinCloudTrainInfoMessage, pcKeyboardConfig and guideInfoList. A field
     * added to the class does not appear here until it is listed.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes except targetQueueLevel, so a null token
        // prints as 'null' while a null level prints bare. Nested objects print through their own
        // toString, and targetQueueLevel comes last although it is declared earlier.
        return "GameTrainExtInfo{" +
                "expIDs='" + expIDs + '\'' +
                ", roiInfo=" + roiInfo +
                ", providerUserToken='" + providerUserToken + '\'' +
                ", autoDownloadInfo=" + autoDownloadInfo +
                ", isNeedCheckJalleFen=" + isNeedCheckJalleFen +
                ", viaBackLink=" + viaBackLink +
                ", experienceFreeze=" + experienceFreeze +
                ", definitionInfo=" + definitionInfo +
                ", waitHeartBeatInterval=" + waitHeartBeatInterval +
                ", bitrateInfo=" + bitrateInfo +
                ", queuePopupInfo=" + queuePopupInfo +
                ", idInfo=" + idInfo +
                ", isPayPlayer=" + isPayPlayer +
                ", landaLiaTrainInfoMessage=" + landaLiaTrainInfoMessage +
                ", switchConfig='" + switchConfig + '\'' +
                ", loginInfo=" + loginInfo +
                ", userLevelInfo=" + userLevelInfo +
                ", guideDownloadInfo=" + guideDownloadInfo +
                ", isAllowToReportPref=" + isAllowToReportPref +
                ", pipInfo=" + pipInfo +
                ", customTerminalInfo=" + customTerminalInfo +
                ", antiAddictionInfo=" + antiAddictionInfo +
                ", targetQueueLevel=" + targetQueueLevel +
                '}';
    }
}
