package org.webrtc;

/**
 * BitrateAdjuster that adjusts the bitrate to compensate for changes in the framerate.
 */
class FramerateBitrateAdjuster extends BaseBitrateAdjuster {
  private static final int DEFAULT_FRAMERATE_FPS = 30;

  @Override
  public void setTargets(int targetBitrateBps, double targetFramerateFps) {
    // Keeps bits per frame constant at a fixed 30 fps, so 1,000,000 bps at 15 fps becomes
    // 2,000,000.
    this.targetFramerateFps = DEFAULT_FRAMERATE_FPS;
    this.targetBitrateBps = (int) (targetBitrateBps * DEFAULT_FRAMERATE_FPS / targetFramerateFps);
  }
}
