/*
 * Stand-in for the renamed WebRTC library's bitrate adjuster base (org.zallenor): keeps the
 * targets as they are set.
 */
package org.zallenor;

class BaseBitrateAdjuster {
    protected int targetBitrateBps;
    protected double targetFramerateFps;

    public void setTargets(int targetBitrateBps, double targetFramerateFps) {
        this.targetBitrateBps = targetBitrateBps;
        this.targetFramerateFps = targetFramerateFps;
    }
}
