/*
 * Models the qualification check HTTP response: a ret failure code, a message, a QualificationData
 * payload and a request id. It is built from a JSON body with Gson, and callers check
 * isResultFailed before they look at the payload.
 */
package com.tencent.assistant.zennorio.core.playquality.model;

import com.google.gson.Gson;

import java.io.Serializable;

import qualification.QualificationData;

/**
 * 游戏资质Http返回，带体验门槛和领取通道的信息
 */

public class CheckQualificationRsp implements Serializable {

    // 用于判断请求是否成功的失败码，0为无失败
    private int ret;
    private String msg;
    // 接口返回体
    private QualificationData data;
    //本次请求的Id
    private String requestId;

    public CheckQualificationRsp() {
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public QualificationData getData() {
        return null;
    }

    public void setData(QualificationData data) {
    }

    public boolean isDataNotNull() {
        return getData() != null;
    }

    /**
     * 用于判断接口是否直接失败的
     *
     * @return true:接口直接失败
     */
    public boolean isResultFailed() {
        // Any nonzero ret counts as failure, negative values included; for example, ret -1 and ret
        // 500 both return true.
        return this.ret != 0;
    }

    /**
     * 判断data是某个异常状态
     */
    public boolean isDataInvalid() {
        // A missing payload reports false here, so a null payload is not treated as invalid and
        // callers must check isDataNotNull on their own.
        if (isDataNotNull()) {
            throw null;
        } else {
            return false;
        }
    }

    /**
     * Gson fills the private fields reflectively by their field names (ret, msg, data, requestId),
     * since none carry SerializedName. It returns null for a null or empty body and throws
     * JsonSyntaxException on malformed JSON.
     */
    public static CheckQualificationRsp getCheckQualificationRspFromString(Gson gson, String bodyContent) {
        return gson.fromJson(bodyContent, CheckQualificationRsp.class);
    }

    public ChanceManagerRsp getChanceManagerRsp(Gson gson) {
        throw null;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public String toString() {
        return "CheckQualificationRsp{" +
                "ret=" + ret +
                ", msg='" + msg + '\'' +
                ", data=" + getData() +
                ", requestId='" + requestId + '\'' +
                '}';
    }
}
