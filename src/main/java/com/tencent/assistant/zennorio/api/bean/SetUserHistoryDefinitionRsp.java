/*
 * Holds the ret code and error message returned after saving a user's definition. The public
 * no-argument constructor keeps the field defaults in place when Gson builds it.
 */
package com.tencent.assistant.zennorio.api.bean;

import com.google.gson.annotations.SerializedName;

/**
 * errMsg stays "" and ret stays 0 when the response omits them.
 */
public class SetUserHistoryDefinitionRsp {

    @SerializedName("ret")
    private int ret;

    @SerializedName("errMsg")
    private String errMsg = "";

    public SetUserHistoryDefinitionRsp() {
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

}
