/*
 * Holds the V2 cloud-machine response on top of BaseResult. It carries the stream address,
 * distance limit, message-server details, WebRTC and GSM info, stream and apk types, signature,
 * maintenance window, cloud id, secret key, instruction set, resolution id and minimum bit rate.
 */
package com.privilin.hmcp.beans;

/**
 * 获取云端机服务结果
 */
public class GetCloudServiceResult2 extends BaseResult {
    public PlayStreamPayloadData addressInfo;
    public DistanceLimit distanceLimit;
    public MessageServerInfo msgServInfo;
    public WebRtcInfo webRtcInfo;
    public GSMAddressInfo gsmAddressInfo;
    public String stateChangeReason;
    public String resultErrorMsg;
    public String streamType;
    public String apkType;
    public String sign;
    public String maintainBegin;
    public String maintainEnd;

    public String cid;
    public String secretKey;
    public String instructionSet;

    public String resolutionId;

    // 最小码率
    public String minimumBitRate;

    /**
     * Starts from BaseResult's text and adds a chosen subset of fields, labelling cid as cloudId
     * and including secretKey. The distance-limit pair and the message-server fields are added
     * only when their objects are non-null. For example, with distanceLimit set and msgServInfo
     * null, only distanceLimitExceeded and minDistance follow resolutionId.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("GetCloudServiceResult2{ ");
        builder.append(super.toString());
        builder.append(", cloudId = ").append(cid);
        builder.append(", secretKey = ").append(secretKey);
        builder.append(", instructionSet='").append(instructionSet).append('\'');
        builder.append(", gsmAddressInfo=").append(gsmAddressInfo == null ? "null" : gsmAddressInfo.toString());
        builder.append(", resolutionId = ").append(resolutionId);

        if (distanceLimit != null) {
            builder.append(", distanceLimitExceeded = ").append(distanceLimit.distanceLimitExceeded);
            builder.append(", minDistance = ").append(distanceLimit.minDistance);
        }

        if (msgServInfo != null) {
            builder.append(", ip: ").append(msgServInfo.serverIp);
            builder.append(", serverPort = ").append(msgServInfo.serverPort);
            builder.append(", socketUrl = ").append(msgServInfo.socketUrl);
            builder.append(", socketUrlList = ").append(msgServInfo.socketUrlList);
            builder.append("}");
        }

        return builder.toString();
    }
}
