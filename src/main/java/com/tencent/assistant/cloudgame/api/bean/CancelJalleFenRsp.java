/*
 * Holds a response that Gson maps from the JSON keys ret and err_msg, with getters, setters and
 * toString.
 */
package com.tencent.assistant.cloudgame.api.bean;

import com.google.gson.annotations.SerializedName;

public class CancelJalleFenRsp {
    /**
     * Gson calls the no-argument constructor here, so a reply without ret or err_msg keeps 0 and
     * an empty message.
     */
    @SerializedName("ret")
    private int ret = 0;
    @SerializedName("err_msg")
    private String errMsg = "";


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
