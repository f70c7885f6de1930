package com.tencent.assistant.cloudgame.api.monitor;

/**
 * How good the stream's network is.
 */
public enum CGWebrtcNetworkQuality {
    GOOD,
    NOT_GOOD,
    BAD
}
