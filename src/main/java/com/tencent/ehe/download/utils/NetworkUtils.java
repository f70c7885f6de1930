package com.tencent.ehe.download.utils;

import com.tencent.ehe.network.APN;

import netstate.NetInfo;

public class NetworkUtils {

    /**
     * True on a mobile network and with no network at all.
     */
    public static boolean isNotWifi() {
        NetInfo.refresh(true);
        return NetInfo.getApn() != APN.WIFI;
    }
}
