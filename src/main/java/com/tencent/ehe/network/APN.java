package com.tencent.ehe.network;

/**
 * Kind of the active network: not yet detected, none, Wi-Fi or a mobile network.
 */
public enum APN {
    UN_DETECT,
    NO_NETWORK,
    WIFI,
    MOBILE
}
