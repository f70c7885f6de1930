/*
 * Four no-argument event hooks; DeviceInterface stores one implementation as its callback.
 */
package com.tencent.ilink.network;

public interface NetworkCallback {
    void onReady();

    void onClosed();

    void onFailed();

    void onRefresh();
}
