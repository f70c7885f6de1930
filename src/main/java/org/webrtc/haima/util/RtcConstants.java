package org.webrtc.haima.util;

/**
 * Debug switches of the RTC layer.
 */
public class RtcConstants {

    /** Logs the content of the data sent to the device. */
    public static boolean IS_DEBUG = false;

    /** Measures the frame delay with pings whose interval follows the measured time. */
    public static boolean isDebugFrameDelay = false;
}
