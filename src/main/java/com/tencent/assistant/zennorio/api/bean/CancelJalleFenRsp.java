/*
 * Response body read from JSON with a numeric ret code and an err_msg text; when a key is missing,
 * the initializers keep ret at 0 and errMsg empty.
 */
package com.tencent.assistant.zennorio.api.bean;

import com.google.gson.annotations.SerializedName;

public class CancelJalleFenRsp {
    @SerializedName("ret")
    private int ret = 0;

    @SerializedName("err_msg")
    private String errMsg = "";

    public CancelJalleFenRsp() {
    }

    public String getErrMsg() {
        return errMsg;
    }

    public int getRet() {
        return ret;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    @Override
    public String toString() {
        return "CancelJalleFenRsp{" +
                "ret=" + ret +
                ", errMsg='" + errMsg + '\'' +
                '}';
    }
}
