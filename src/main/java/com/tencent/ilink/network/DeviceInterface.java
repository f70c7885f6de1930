/*
 * Keeps one shared DeviceInterface holding a NetworkCallback, next to static native entry points
 * that take byte-array settings for start, stop and address lists.
 */
package com.tencent.ilink.network;

public class DeviceInterface {
    public NetworkCallback callback = null;

    private static DeviceInterface instance = null;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static DeviceInterface getInstance() {
        if (instance == null) {
            instance = new DeviceInterface();
        }
        return instance;
    }

    public void setCallback(NetworkCallback callback) {
        this.callback = callback;
    }

    public NetworkCallback getCallback()  {
        return callback;
    }

    /**
     * These native methods throw UnsatisfiedLinkError unless a library implementing them is
     * loaded.
     */
    public static native void Start(byte[] settings);
    public static native void Stop();
    public static native void SetShortlinkIplist(byte[] iplistSettings);
    public static native void SetLonglinkIplist(byte[] iplistSettings);
    public static native void SetProxyInfo(byte[] proxyInfo);
    public static native boolean isAlreadyGetStrategy();
}
