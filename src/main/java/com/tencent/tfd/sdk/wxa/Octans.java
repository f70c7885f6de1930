/*
 * Two independent network checks, each returning false on any exception: one looks for an active
 * tunnel interface, the other for an HTTP proxy set in system properties.
 */
package com.tencent.tfd.sdk.wxa;

import android.content.Context;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;

import qr.ApkInfoManager;

/**
 * 网络代理检测
 */
public final class Octans {

    /**
     * 是否存在已启用且有地址的 tunX 网络接口
     */
    public static boolean hasTunnelInterface() {
        try {
            Enumeration<NetworkInterface> netif = ApkInfoManager.getNetworkInterfaces();
            if (netif != null) {
                for (NetworkInterface nif : Collections.list(netif)) {
                    if (nif.isUp() && ApkInfoManager.getInterfaceAddresses(nif).size() != 0) {
                        // Accepts names like tun0 or tun12 but not a bare tun or wlan0; the
                        // interface must also be up and have at least one address.
                        if (nif.getName().matches("tun\\d+")) {
                            return true;
                        }
                    }
                }
            }
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * 是否使用HTTP代理
     */
    public static boolean isProxySet(Context context) {
        try {
            // Virgo.init runs before the properties are read. A proxy counts as set only when
            // http.proxyHost is non-empty and http.proxyPort is not "-1"; a host with no port
            // property at all still gives true.
            Virgo.init();
            // Determine if a proxy is set
            if (TextUtils.isEmpty(System.getProperty("http.proxyHost")) || TextUtils.equals(System.getProperty("http.proxyPort"), "-1")) {
                // no proxy is set
                return false;
            } else {
                // a proxy has been set
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }
}
