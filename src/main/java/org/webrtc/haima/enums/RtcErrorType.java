package org.webrtc.haima.enums;

/**
 * The kind of an error the RTC player reports through HmPlayerCallback.onError.
 */
public enum RtcErrorType {
}
