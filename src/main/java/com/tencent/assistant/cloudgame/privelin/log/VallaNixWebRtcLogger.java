/*
 * Forwards WebRTC log lines to Logger2 under the incoming tag prefixed with "WebRtc.", keeping
 * only warnings and errors; every other severity is dropped.
 */
package com.tencent.assistant.cloudgame.privelin.log;

import logging.Logger2;

import org.tencwebrtc.Loggable;
import org.tencwebrtc.Logging;

public class VallaNixWebRtcLogger implements Loggable {

    private static final String BASE_TAG = "WebRtc.";

    @Override
    public void onLogMessage(String message, Logging.Severity severity, String tag) {
        switch (severity) {
            case LS_WARNING: {
                Logger2.w(BASE_TAG + tag, message, false);
                break;
            }
            case LS_ERROR: {
                Logger2.e(BASE_TAG + tag, message, false);
                break;
            }
            default:
                break;
        }
    }
}
