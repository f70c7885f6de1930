package org.webrtc.haima.countly;

import org.webrtc.Logging;

/**
 * Event reports of the RTC layer, written to the log under their event id.
 */
public final class RtcCountlyUtil {

    private static final String TAG = "RtcCountlyUtil";

    private RtcCountlyUtil() {
    }

    public static void recordEvent(int eventId, String data) {
        Logging.i(TAG, "event " + eventId + " " + data);
    }

    public static void recordErrorEvent(String data) {
        Logging.e(TAG, "error " + data);
    }
}
