/*
 * Stand-in for the WebRTC library's bitrate adjuster base (org.webrtc): keeps the
 * targets as they are set.
 */
package org.webrtc;

class BaseBitrateAdjuster {
    protected int targetBitrateBps;
    protected double targetFramerateFps;

    public void setTargets(int targetBitrateBps, double targetFramerateFps) {
        this.targetBitrateBps = targetBitrateBps;
        this.targetFramerateFps = targetFramerateFps;
    }
}
