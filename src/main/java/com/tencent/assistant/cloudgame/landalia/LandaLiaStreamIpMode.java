/*
 * Pairs each stream IP mode with its integer code, 0 or 1. isSupportStreamIpMode accepts only
 * those two codes; for example, 2 returns false.
 */
package com.tencent.assistant.cloudgame.landalia;

public enum LandaLiaStreamIpMode {
    ONLY_IP_V4(0),
    IP_V4_PRIORITY_V6(1);
    private int streamIpMode;

    LandaLiaStreamIpMode(int streamIpMode) {
        this.streamIpMode = streamIpMode;
    }

    public int getStreamIpMode() {
        return streamIpMode;
    }

    public static boolean isSupportStreamIpMode(int streamIpMode) {
        return streamIpMode == ONLY_IP_V4.getStreamIpMode() || streamIpMode == IP_V4_PRIORITY_V6.getStreamIpMode();
    }
}
