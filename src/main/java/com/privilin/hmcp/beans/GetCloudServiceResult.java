/*
 * Holds the outcome of a cloud-machine request: status, result id, WebRTC info, stream address
 * payload, GSM address and the reason for a state change, in addition to the fields of BaseResult.
 */
package com.privilin.hmcp.beans;

/**
 * 获取云端机服务结果
 */
public class GetCloudServiceResult extends BaseResult {

    public WebRtcInfo wWebRtcInfo;
    // playStreamPayloadData
    public PlayStreamPayloadData addressInfo;
    // 状态码
    public int status;
    // ResultId
    public String resultId;

    public String stateChangeReason;
    public GSMAddressInfo gsmAddressInfo;

    /**
     * Appends the inherited code, msg, errorCode, errorMsg and retryRequestCount after its own
     * fields, so one line shows the whole response.
     */
    @Override
    public String toString() {
        return "GetCloudServiceResult{" +
                "status=" + status +
                ", resultId='" + resultId + '\'' +
                ", addressInfo=" + addressInfo +
                ", wWebRtcInfo=" + wWebRtcInfo +
                ", stateChangeReason='" + stateChangeReason + '\'' +
                ", gsmAddressInfo=" + gsmAddressInfo +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", retryRequestCount=" + retryRequestCount +
                '}';
    }
}
