/*
 * Takes one frame from either a WebRTC or an RTMP render view and hands it as a Bitmap to a
 * caller's callback. Callers get the shared instance, set a ScreenShotConfig naming the stream
 * type and render view, then call screenShot. screenShot stores the callback, validates the config
 * and routes to the rtc or rtmp capture path. Config and callback are fields of the shared
 * instance, so a later screenShot changes which callback an earlier capture reports to.
 * clearCallback drops all of it, including the shared instance, so the next getInstance starts
 * with no config.
 */
package com.privilin.hmcp.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.privilin.hmcp.listeners.FrameCaptureCallback;
import com.privilin.hmcp.rtc.widgets.IRenderView;

public class ScreenShotManager {
    private static final String TAG = "ScreenShotManager";

    /**
     * Created lazily by getInstance and set back to null by clearCallback.
     */
    private static ScreenShotManager mScreenShotManager;
    private ScreenShotConfig mConfig;
    /**
     * Set on each screenShot call and read only when a frame arrives, so a frame goes to whichever
     * callback is current at that moment.
     */
    private IScreenShotCallback mCallback;

    /**
     * Double-checked: the outer test skips the lock once the instance exists, and the inner test
     * stops two threads that both passed the outer test from each creating one.
     */
    public static ScreenShotManager getInstance() {
        if (mScreenShotManager == null){
            synchronized (ScreenShotManager.class){
                if (mScreenShotManager == null){
                    mScreenShotManager = new ScreenShotManager();
                }
            }
        }
        return mScreenShotManager;
    }

    private ScreenShotManager() {

    }

    public void setConfig(ScreenShotConfig config) {
        this.mConfig = config;
    }

    private void rtcScreenShot(IRenderView rtcRenderView) {
        // A null view is reported through the callback; with no callback there is no one to tell,
        // so it returns silently.
        if (rtcRenderView == null || mCallback == null) {
            if (mCallback != null) {
                mCallback.onScreenShotFailed("rtc render is null");
            }
            return;
        }
        rtcRenderView.frameCapture(new FrameCaptureCallback() {
            @Override
            public void onFrameCapture(Bitmap bitmap) {
                // Checked again because clearCallback may have nulled the callback between the
                // capture request and the frame arriving.
                if (mCallback != null) {
                    mCallback.onScreenShot(bitmap);
                }
            }
        });

    }
    /**
     * Same flow as rtcScreenShot, for the RTMP render view type.
     */
    private void rtmpScreenShot(com.privilin.hmcp.rtmp.widgets.IRenderView rtmpRenderView){
        if (rtmpRenderView == null || mCallback == null) {
            if (mCallback != null) {
                mCallback.onScreenShotFailed("rtmp render is null");
            }
            return;
        }
        rtmpRenderView.frameCapture(new FrameCaptureCallback() {
            @Override
            public void onFrameCapture(Bitmap bitmap) {
                if (mCallback != null) {
                    mCallback.onScreenShot(bitmap);
                }
            }
        });
    }

    public void clearCallback() {
        if (mScreenShotManager != null) {
            mScreenShotManager.mConfig = null;
        }
        mConfig = null;
        mCallback = null;
        mScreenShotManager = null;
    }

    public void screenShot(IScreenShotCallback callback) {
        if (callback == null) {
            LogUtils.d(TAG, "screen shot callback is null");
            return;
        }
        this.mCallback = callback;
        if (mConfig == null || !mConfig.validate()) {
            callback.onScreenShotFailed("ScreenShotConfig is null or parameters is not validate");
            return;
        }
        // Any type other than "WEBRTC" takes the RTMP path, so an unknown type that passed
        // validate with no RTMP view, such as "HLS", ends in "rtmp render is null".
        if ("WEBRTC".equals(mConfig.streamType)){
            rtcScreenShot(mConfig.rtcRenderView);
        }else{
            rtmpScreenShot(mConfig.rtmpRenderView);
        }
    }

    public interface IScreenShotCallback {
        void onScreenShot(Bitmap bitmap);

        void onScreenShotFailed(String message);
    }

    public static class ScreenShotConfig {
        public IRenderView rtcRenderView;
        public com.privilin.hmcp.rtmp.widgets.IRenderView rtmpRenderView;
        public String streamType;


        /**
         * Only "WEBRTC" and "RTMP" require their matching view; any other non-empty type passes.
         * Example: "RTMP" with a null rtmpRenderView gives false, while "WEBRTC" with an rtc view
         * gives true whatever rtmpRenderView holds.
         */
        boolean validate() {
            if (TextUtils.isEmpty(streamType)) {
                return false;
            }
            if ("WEBRTC".equals(streamType)) {
                if (rtcRenderView == null) {
                    return false;
                }
            }
            if("RTMP".equals(streamType)){
                if(rtmpRenderView==null){
                    return  false;
                }
            }
            return true;
        }

        /**
         * Each setter returns this, so a config can be built in one chained expression.
         */
        public ScreenShotConfig setRtcRender(IRenderView rtcRenderView) {
            this.rtcRenderView = rtcRenderView;
            return this;
        }

        public ScreenShotConfig setRtmpRender(com.privilin.hmcp.rtmp.widgets.IRenderView rtmpRenderView){
            this.rtmpRenderView = rtmpRenderView;
            return this;
        }

        public ScreenShotConfig setStreamType(String streamType) {
            this.streamType = streamType;
            return this;
        }
    }
}
