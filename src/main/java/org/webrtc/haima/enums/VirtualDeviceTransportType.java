package org.webrtc.haima.enums;

/**
 * How a virtual device (camera, microphone) reaches the cloud: not chosen yet, as RTC media, over
 * an RTC data channel or over a WebSocket.
 */
public enum VirtualDeviceTransportType {
    UNKNOWN,
    RTC_MEDIA_CHANNEL,
    RTC_DATA_CHANNEL,
    WS_SOCKET
}
