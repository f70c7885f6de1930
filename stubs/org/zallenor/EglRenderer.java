/*
 * Stand-in for the renamed WebRTC library's EGL renderer (org.zallenor; a renderer, which can't be
 * had here): only its frame callback, through which the render times of frames are handed on.
 */
package org.zallenor;

public class EglRenderer {

    public interface FrameCallback {
        void onFrameRendered(long[] renderTimes);
    }
}
