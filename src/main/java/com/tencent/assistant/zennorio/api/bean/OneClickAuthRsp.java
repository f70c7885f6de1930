/*
 * Holds an auth response's err_msg text and ret code; ret starts at 0, so a response without "ret"
 * reads as 0.
 */
package com.tencent.assistant.zennorio.api.bean;

import com.google.gson.annotations.SerializedName;

public class OneClickAuthRsp {
    @SerializedName("err_msg")
    private String errMsg;
    @SerializedName("ret")
    private int ret = 0;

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
}
