package org.webrtc;

/**
 * Exposes a native object through a long value and holds no Java state.
 */
public interface FrameEncryptor {
  /** Returns a pointer to the native frame encryptor. */
  long getNativeFrameEncryptor();
}
