package org.webrtc.haima.enums;

/**
 * What the data channel of a device port does; it starts.
 */
public enum DataChannelPolicy {
    START
}
