/*
 * Declares static native hooks for test settings: audio manager mode and types, AEC level, AGC
 * mode, and the server, relay and client IP values.
 */
package com.landalia.sdk;

public class LandaLiaTest {
    public static native int GetAudioManagerMode();
    public static native void SetAudioType(int audioType, int sourceType);
    public static native void SetAudioManageType(int maniType);
    public static native void SetServerInfo(int env, String ip, String speedLevel);

    public static native void SetSpecRelaySvr(String svr);

    public static native void SetAECLevel(int aecLevel);

    public static native void SetAGCMode(int agcMode);

    // 测试
    public static native void SetClientIp(String ip);

}
