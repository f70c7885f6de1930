package com.tencent.assistant.cloudgame.privelin.log;

import com.tencent.assistant.cloudgame.common.log.CGLog;

import org.tencwebrtc.Loggable;
import org.tencwebrtc.Logging;

/**
 * Only warnings and errors are forwarded, tagged "WebRtc." plus the source tag. All other
 * severities are discarded.
 */
public class VallaNixWebRtcLogger implements Loggable {

    private static final String BASE_TAG = "WebRtc.";

    @Override
    public void onLogMessage(String message, Logging.Severity severity, String tag) {
        switch (severity) {
            case LS_WARNING: {
                CGLog.w(BASE_TAG + tag, message, false);
                break;
            }
            case LS_ERROR: {
                CGLog.e(BASE_TAG + tag, message, false);
                break;
            }
            default:
                break;
        }
    }
}
