/*
 * Stand-in for the WebRTC library's EGL renderer (org.webrtc; a renderer, which can't be
 * had here): only its frame callback, through which the render times of frames are handed on.
 */
package org.webrtc;

public class EglRenderer {

    public interface FrameCallback {
        void onFrameRendered(long[] renderTimes);
    }
}
