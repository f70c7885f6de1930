package com.tencent.gamematrix.gmcg.api;

/**
 * Stand-in for the gmcg SDK: the states a play session passes through, in order.
 */
public enum GmCgPlayStatus {
    StatusStart("start"),
    StatusDeviceAllocated("device allocated"),
    StatusLoginLaunchingDevice("launching device"),
    StatusDeviceReadyToConnect("device ready"),
    StatusGameConfigGot("game config got"),
    StatusStreamQualityConfigGot("stream quality config got"),
    StatusRTCConnecting("rtc connecting"),
    StatusRTCConnected("rtc connected"),
    StatusFirstFramedRendered("first frame rendered"),
    StatusDelayLoginStart("delay login start"),
    StatusDelayLoginSuccess("delay login success"),
    StatusDelayLoginFail("delay login fail"),
    StatusH5LoginResult("h5 login result"),
    StatusStopped("stopped");

    private final String desc;

    GmCgPlayStatus(String desc) {
        this.desc = desc;
    }

    public String getStatusName() {
        return name();
    }

    public String getStatusDesc() {
        return desc;
    }
}
