/*
 * Holds the gift-detail response that Gson maps from JSON. Each field is bound to its wire key
 * through SerializedName, so the Java names can differ from the keys. Gson builds the object
 * through the implicit no-argument constructor, so a key missing from the JSON keeps the field's
 * initial value: ret stays -1, the four text fields stay empty strings, toastIconStyle stays 0 and
 * isStrategicCoupon stays false. The remaining object fields stay null when absent. Getters and
 * setters only read and write the fields, with no checks or conversion.
 */
package com.tencent.assistant.cloudgame.privelin.model.coupon;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Carries the server's ret and errMsg together with display texts, reporting data and an optional
 * refreshed token. Nothing here checks ret, so callers decide what a non-zero value means.
 */
public class GetGiftDetailRsp {

    /**
     * 返回码
     */
    @SerializedName("ret")
    private int ret = -1;

    /**
     * 提示信息
     */
    @SerializedName("errMsg")
    private String errMsg;

    /**
     * 礼包领取前文本
     */
    @SerializedName("text_pre_receive")
    private String giftTitle = "";

    /**
     * 点击领取按钮上文本
     */
    @SerializedName("text_receiving")
    private String getGiftEntranceTip = "";

    /**
     * 礼包领取吐司回包
     */
    @SerializedName("text_after_receive")
    private String getGiftSuccessTip = "";

    /**
     * 停留弹窗文本
     */
    @SerializedName("text_stay_popup")
    private String getStayPopUp = "";

    /**
     * 礼包领取吐司样式
     */
    @SerializedName("toast_icon_style")
    private int toastIconStyle = 0;

    /**
     * Null when the key is absent.
     */
    @SerializedName("report_context")
    private Map<String, String> reportContext;

    /**
     * 上报数据的exp_id
     */
    @SerializedName("exp_id")
    private String expId;

    /**
     * 战略合作券领取按钮的act_id
     */
    @SerializedName("act_id")
    private String actId;

    /**
     * exp_id命中的类型
     */
    @SerializedName("hit_type")
    private String hitType;

    /**
     * 默认是false，命中战略合作券时，为true
     */
    @SerializedName("is_strategic_coupon")
    private boolean isStrategicCoupon;

    /*
     * 更新了的ACCESS_TOKEN，如果更新了就替换
     */
    @SerializedName("access_token")
    private String accessToken;

    /**
     * Returns -1 when the response had no ret key, so a body without it never looks like ret == 0.
     */
    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    /**
     * Returns an empty string, not null, when text_pre_receive was absent from the JSON.
     */
    public String getGiftTitle() {
        return giftTitle;
    }

    public void setGiftTitle(String giftTitle) {
        this.giftTitle = giftTitle;
    }

    public String getGetGiftEntranceTip() {
        return getGiftEntranceTip;
    }

    public void setGetGiftEntranceTip(String getGiftEntranceTip) {
        this.getGiftEntranceTip = getGiftEntranceTip;
    }

    public String getGetGiftSuccessTip() {
        return getGiftSuccessTip;
    }

    public void setGetGiftSuccessTip(String getGiftSuccessTip) {
        this.getGiftSuccessTip = getGiftSuccessTip;
    }

    public String getGetStayPopUp() {
        return getStayPopUp;
    }

    public void setGetStayPopUp(String getStayPopUp) {
        this.getStayPopUp = getStayPopUp;
    }

    /**
     * Returns 0 when toast_icon_style was absent, and the value is kept as received with no range
     * check.
     */
    public int getToastIconStyle() {
        return toastIconStyle;
    }

    public void setToastIconStyle(int toastIconStyle) {
        this.toastIconStyle = toastIconStyle;
    }

    public Map<String, String> getReportContext() {
        return reportContext;
    }

    public void setReportContext(Map<String, String> reportContext) {
        this.reportContext = reportContext;
    }

    public String getExpId() {
        return expId;
    }

    public void setExpId(String expId) {
        this.expId = expId;
    }

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public String getHitType() {
        return hitType;
    }

    public void setHitType(String hitType) {
        this.hitType = hitType;
    }

    /**
     * Gson reads and writes the isStrategicCoupon field directly under is_strategic_coupon, so
     * these accessor names do not affect the JSON key.
     */
    public boolean isStrategicCoupon() {
        return isStrategicCoupon;
    }

    public void setStrategicCoupon(boolean strategicCoupon) {
        isStrategicCoupon = strategicCoupon;
    }

    /**
     * Returns null when access_token was absent. Gson still serializes this field even though
     * toString leaves it out.
     */
    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * accessToken is left out of this string, so logging the object does not print it.
     */
    @Override
    public String toString() {
        return "GetGiftDetailRsp{" +
                "ret=" + ret +
                ", errMsg='" + errMsg + '\'' +
                ", giftTitle='" + giftTitle + '\'' +
                ", getGiftEntranceTip='" + getGiftEntranceTip + '\'' +
                ", getGiftSuccessTip='" + getGiftSuccessTip + '\'' +
                ", getStayPopUp='" + getStayPopUp + '\'' +
                ", toastIconStyle=" + toastIconStyle +
                ", reportContext=" + reportContext +
                ", expId='" + expId + '\'' +
                ", actId='" + actId + '\'' +
                ", hitType='" + hitType + '\'' +
                ", isStrategicCoupon=" + isStrategicCoupon +
                '}';
    }
}
