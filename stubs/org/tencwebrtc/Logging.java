package org.tencwebrtc;

/**
 * Stand-in for the WebRTC build inside the gmcg SDK: its log severities.
 */
public final class Logging {

    private Logging() {
    }

    public enum Severity {
        LS_VERBOSE,
        LS_INFO,
        LS_WARNING,
        LS_ERROR,
        LS_NONE
    }
}
