/*
 * Declares what a video render view offers beyond IRenderViewBase: grayscale toggling, frame
 * capture, relayout, a frame callback proxy and the video size used for measuring.
 */
package com.privilin.hmcp.rtc.widgets;

import com.privilin.hmcp.listeners.FrameCaptureCallback;
import com.privilin.hmcp.listeners.IRenderViewBase;

import org.webrtc.EglRenderer;

public interface IRenderView extends IRenderViewBase {
    boolean enablePandaMode(boolean enable);

    void frameCapture(FrameCaptureCallback frameCaptureCallback);

    void requestLayout();

    void setFrameProxy(EglRenderer.FrameCallback frameCallback);

    void setVideoSize(int videoWidth, int videoHeight);
}
