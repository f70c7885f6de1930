/*
 * Carries one guide entry, the element type of the guideInfos list in GetMidGameGuideInfoRsp. Gson
 * fills it by the key on each field, getters hand the values back unchanged, setters overwrite
 * them without checks, and toString formats them for logs.
 */
package com.tencent.assistant.zennorio.api.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped with camel-case keys. delayTime here is an int, unlike the long delayTime in
 * GuideDownloadInfo. Missing strings stay null and missing ints stay 0.
 */
public class GuideInfo {

    /**
     * guideType and guideScene are plain ints with no set of allowed values in this class, so any
     * number the server sends, negatives included, is kept as is.
     */
    @SerializedName("guideType")
    private int guideType;
    @SerializedName("guideButtonText")
    private String guideButtonText;//显示提示词的按钮
    @SerializedName("guideText")
    private String guideText;//显示提示词
    @SerializedName("guideUrl")
    private String guideUrl;
    @SerializedName("delayTime")
    private int delayTime;
    @SerializedName("guideScene")
    private int guideScene;
    @SerializedName("exitGuideImgUrl")
    private String exitGuideImgUrl;



    public int getDelayTime() {
        return delayTime;
    }

    public String getExitGuideImgUrl() {
        return exitGuideImgUrl;
    }

    public String getGuideButtonText() {
        return guideButtonText;
    }

    public int getGuideScene() {
        return guideScene;
    }

    public String getGuideText() {
        return guideText;
    }

    public int getGuideType() {
        return guideType;
    }

    public String getGuideUrl() {
        return guideUrl;
    }

    /**
     * Stored without a range check, so a zero or negative delay passes unchanged to whatever reads
     * getDelayTime.
     */
    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setExitGuideImgUrl(String exitGuideImgUrl) {
        this.exitGuideImgUrl = exitGuideImgUrl;
    }

    public void setGuideButtonText(String guideButtonText) {
        this.guideButtonText = guideButtonText;
    }

    public void setGuideScene(int guideScene) {
        this.guideScene = guideScene;
    }

    public void setGuideText(String guideText) {
        this.guideText = guideText;
    }

    public void setGuideType(int guideType) {
        this.guideType = guideType;
    }

    public void setGuideUrl(String guideUrl) {
        this.guideUrl = guideUrl;
    }

    @Override
    public String toString() {
        // guideButtonText and guideText are printed without quotes while guideUrl is quoted, so an
        // unset text prints guideText=null and an unset URL prints guideUrl='null'.
        return "GuideInfo{" +
                "guideType=" + guideType +
                ", guideButtonText=" + guideButtonText +
                ", guideText=" + guideText +
                ", guideUrl='" + guideUrl + '\'' +
                ", delayTime=" + delayTime +
                ", guideScene=" + guideScene +
                ", exitGuideImgUrl='" + exitGuideImgUrl +
                '}';
    }
}
