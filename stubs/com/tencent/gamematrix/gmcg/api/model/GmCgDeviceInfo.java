package com.tencent.gamematrix.gmcg.api.model;

/**
 * Stand-in for the gmcg SDK: an allocated cloud device.
 */
public class GmCgDeviceInfo {

    private final String deviceId;
    private final String webrtcUrl;
    private final String deviceArea;
    private final String deviceTag;

    public GmCgDeviceInfo(String deviceId, String webrtcUrl, String deviceArea, String deviceTag) {
        this.deviceId = deviceId;
        this.webrtcUrl = webrtcUrl;
        this.deviceArea = deviceArea;
        this.deviceTag = deviceTag;
    }

    public String getDeviceID() {
        return deviceId;
    }

    public String getWebrtcUrl() {
        return webrtcUrl;
    }

    public String getDeviceArea() {
        return deviceArea;
    }

    public String getDeviceTag() {
        return deviceTag;
    }

    @Override
    public String toString() {
        return "GmCgDeviceInfo{" + deviceId + "@" + deviceArea + "}";
    }
}
