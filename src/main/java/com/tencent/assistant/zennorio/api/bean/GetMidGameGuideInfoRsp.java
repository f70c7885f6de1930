/*
 * Holds the in-game guide response as Gson maps it: a ret code, an error text under the camel-case
 * key errMsg, and a list of GuideInfo entries.
 */
package com.tencent.assistant.zennorio.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetMidGameGuideInfoRsp {
    @SerializedName("errMsg")
    private String errMsg;

    @SerializedName("guideInfos")
    private List<GuideInfo> guideInfos;

    @SerializedName("ret")
    private int ret;

    public String getErrMsg() {
        return errMsg;
    }

    /**
     * Null, not empty, when the guideInfos key is absent.
     */
    public List<GuideInfo> getGuideInfos() {
        return guideInfos;
    }

    public int getRet() {
        return ret;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setGuideInfos(List<GuideInfo> guideInfos) {
        this.guideInfos = guideInfos;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }
}
