/*
 * Holds the stream-switch response: WebRTC and message-server details, stream address, new stream
 * type, resolution id, signature and apk type.
 */
package com.privilin.hmcp.beans;

/**
 * 获取切换流类型结果
 */
public class GetSwitchStreamTypeResult extends BaseResult {
    public WebRtcInfo webRtcInfo;
    public MessageServerInfo msgServInfo;
    public PlayStreamPayloadData addressInfo;
    public String streamType;
    public String resolutionId;
    public String sign;
    public String apkType;

    /**
     * Prints five of the fields; resolutionId and sign do not appear.
     */
    @Override
    public String toString() {
        return "GetSwitchStreamTypeResult{" +
                "addressInfo=" + addressInfo +
                ", webRtcInfo=" + webRtcInfo +
                ", msgServInfo=" + msgServInfo +
                ", streamType='" + streamType + '\'' +
                ", apkType='" + apkType + '\'' +
                '}';
    }
}
