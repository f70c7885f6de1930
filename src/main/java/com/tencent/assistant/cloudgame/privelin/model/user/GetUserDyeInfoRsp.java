/*
 * Models a response that Gson fills from the JSON keys ret_code, err_msg, user_dye_label and
 * register_time. The label is kept as the raw integer from the payload and is turned into a
 * UserDyeLabel only when it is read, so unrecognised codes never fail deserialization.
 */
package com.tencent.assistant.cloudgame.privelin.model.user;

import com.google.gson.annotations.SerializedName;

public class GetUserDyeInfoRsp {
    @SerializedName("ret_code")
    private int retCode;
    @SerializedName("err_msg")
    private String errMsg;
    @SerializedName("user_dye_label")
    private int userDyeLabel;

    @SerializedName("register_time")
    private long registerTime;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public UserDyeLabel getUserDyeLabel() {
        // Codes 0 to 3 map to their labels, and anything else falls back to UNKNOWN; for example,
        // 7 returns UNKNOWN.
        switch (userDyeLabel) {
            case 0:
                return UserDyeLabel.UNKNOWN;
            case 1:
                return UserDyeLabel.YYB;
            case 2:
                return UserDyeLabel.OTHER;
            case 3:
                return UserDyeLabel.UNDYED;
            default:
                return UserDyeLabel.UNKNOWN;
        }
    }

    /**
     * Stores the raw code without checking it; the getter handles any mapping.
     */
    public void setUserDyeLabel(int userDyeLabel) {
        this.userDyeLabel = userDyeLabel;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }
}
