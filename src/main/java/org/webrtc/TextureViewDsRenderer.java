/*
 * Exposes a TextureView's SurfaceTexture as a Surface that other code renders into directly, and
 * sizes the view from the video size and rotation. onSurfaceTextureAvailable wraps the texture in
 * the Surface returned by getSurface, and onSurfaceTextureDestroyed releases it. onFrame draws
 * nothing. It records the arrival time for the frame callback and passes the frame to
 * FrameInfoAndEvents, which reports through this object's RendererEvents methods to the listener
 * given to init. Measurement is delegated to MeasureHelper, and most view and layout methods
 * assert they run on the main thread.
 */
package org.webrtc;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

public class TextureViewDsRenderer extends TextureView implements TextureView.SurfaceTextureListener, VideoSink, RendererCommon.RendererEvents, DirectSurfaceHelper {
    private static final String TAG = "TextureViewDsRenderer";

    /**
     * Frame size after rotation; while it is zero, the fixed-size calculation in updateSurfaceSize
     * is skipped.
     */
    private int rotatedFrameHeight;
    private long directSurfaceRenderDelayMs;
    /**
     * Static, so one lock guards the delay callbacks of every instance, not just this one.
     */
    public static final Object frameRenderDelayLock = new Object();
    private int rotatedFrameWidth;

    private boolean enableFixedSize;
    /**
     * Target size computed by updateSurfaceSize; it is 0x0 when the hardware scaler is off or any
     * size is still unknown.
     */
    private int surfaceHeight;
    private int surfaceWidth;
    private int viewHeight;
    private int viewWidth;
    private MeasureHelper mMeasureHelper;

    private RendererCommon.RendererEvents rendererEvents;
    /**
     * Field initializers run after the super constructor, so an id set from XML is already
     * present. Without an id the lookup throws NotFoundException and the name is empty.
     */
    private final String resourceName = this.getResourceName();

    public Surface mSurface;

    private FrameRenderDelayCallback frameRenderDelayCallback;

    public TextureViewDsRenderer(Context context) {
        super(context);
        setSurfaceTextureListener(this);
        mMeasureHelper = new MeasureHelper(this);
    }

    private String getResourceName() {
        try {
            return this.getResources().getResourceEntryName(this.getId());
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    private void logD(String string) {
        Logging.d("TextureViewDsRenderer", this.resourceName + ": " + string);
    }

    // Stores the new rotated frame size and updates the surface size and layout.
    private void updateRotatedFrameSize(int frameWidth, int frameHeight) {
        this.rotatedFrameWidth = frameWidth;
        this.rotatedFrameHeight = frameHeight;

        this.updateSurfaceSize();
        this.requestLayout();
    }

    public long getRenderDelayMs() {
        return this.directSurfaceRenderDelayMs;
    }

    public void setRenderDelayMs(long delayMs) {
        this.directSurfaceRenderDelayMs = delayMs;
    }

    public String getRenderLayout() {
        return "width: " + this.viewWidth + ",height: " + this.viewHeight;
    }

    public int getRotateDegree() {
        return 0;
    }

    /**
     * Runs the task inline on the main thread and otherwise queues it on the view's message queue.
     */
    private void postOrRun(Runnable runnable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            this.post(runnable);
        }

    }

    private void updateSurfaceSize() {
        ThreadUtils.checkIsOnMainThread();
        // The hardware scaler must be on and all four sizes nonzero, otherwise the surface size
        // falls back to 0x0.
        if (this.enableFixedSize && this.rotatedFrameWidth != 0 && this.rotatedFrameHeight != 0 && this.getWidth() != 0 && this.getHeight() != 0) {
            float layoutAspectRatio = (float) this.getWidth() / (float) this.getHeight();
            int drawnFrameWidth = this.rotatedFrameWidth;
            int drawnFrameHeight = this.rotatedFrameHeight;
            // Crops the frame to the layout's aspect ratio. For example, a 1280x720 frame in a
            // 1080x1920 view has a ratio of 0.5625, so the width becomes 720*0.5625 = 405, giving
            // 405x720.
            if ((float) drawnFrameWidth / (float) drawnFrameHeight > layoutAspectRatio) {
                drawnFrameWidth = (int) ((float) drawnFrameHeight * layoutAspectRatio);
            } else {
                drawnFrameHeight = (int) ((float) drawnFrameWidth / layoutAspectRatio);
            }

            // Clamped so the surface never exceeds the view's own size.
            int width = Math.min(this.getWidth(), drawnFrameWidth);

            int height = Math.min(this.getHeight(), drawnFrameHeight);
            this.logD("updateSurfaceSize. Layout size: " + this.getWidth() + "x" + this.getHeight() + ", frame size: " + this.rotatedFrameWidth + "x" + this.rotatedFrameHeight + ", requested surface size: " + width + "x" + height + ", old surface size: " + this.surfaceWidth + "x" + this.surfaceHeight);
            if (width != this.surfaceWidth || height != this.surfaceHeight) {
                this.surfaceWidth = width;
                this.surfaceHeight = height;
            }
        } else {
            this.surfaceHeight = this.surfaceWidth = 0;
        }

    }

    /**
     * Resets the rotated size, which keeps fixed sizing off until a new size arrives. It also
     * routes FrameInfoAndEvents reports through this object to the given listener.
     */
    public void init(RendererCommon.RendererEvents rendererEvents) {
        ThreadUtils.checkIsOnMainThread();
        this.rendererEvents = rendererEvents;
        this.rotatedFrameWidth = 0;
        this.rotatedFrameHeight = 0;
        this.frameInfoAndEvents.setRendererEvents(this);
    }

    /**
     * Forwards reports from FrameInfoAndEvents; with no listener set by init, they are dropped.
     */
    @Override
    public void onFirstFrameRendered() {
        if (this.rendererEvents != null) {
            this.rendererEvents.onFirstFrameRendered();
        }

    }

    @Override
    public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
        if (this.rendererEvents != null) {
            this.rendererEvents.onFrameResolutionChanged(videoWidth, videoHeight, rotation);
        }

    }

    private FrameInfoAndEvents frameInfoAndEvents = new FrameInfoAndEvents();

    /**
     * Stamps wall-clock time under the shared lock so it cannot race with setFrameCallback or
     * release swapping the callback. It then updates the frame dimensions, which may fire the
     * events above.
     */
    public void onFrame(VideoFrame frame) {
        synchronized (frameRenderDelayLock) {
            if (frameRenderDelayCallback != null) {
                long currentTimeMillis = System.currentTimeMillis();
                frameRenderDelayCallback.pushRenderedTime(currentTimeMillis);
            }
        }
        this.frameInfoAndEvents.updateFrameDimensionsAndReportEvents(frame);
    }

    private final boolean uiThreadTestsEnable = false;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        ThreadUtils.checkIsOnMainThread();
        // Saved for getRenderLayout; when the layout changed, that same text is also recorded as
        // an event.
        this.viewWidth = right - left;
        this.viewHeight = bottom - top;
        if (changed)
            HmAndroidCallbackDirectly.hmRecordCountlyEvent(13283, "onLayout: " + this.getRenderLayout());
        this.updateSurfaceSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ThreadUtils.checkIsOnMainThread();
        // MeasureHelper derives the size from the video size and rotation given through
        // setVideoSize and setVideoRotation.
        mMeasureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(mMeasureHelper.getMeasuredWidth(), mMeasureHelper.getMeasuredHeight());
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        ThreadUtils.checkIsOnMainThread();
        // Cleared first so updateSurfaceSize starts fresh for the new texture.
        this.surfaceHeight = 0;
        this.surfaceWidth = 0;
        this.updateSurfaceSize();
        Logging.d(TAG, "surfaceCreated");
        // This Surface is what getSurface hands to the code that renders directly.
        mSurface = new Surface(surface);

    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Logging.e(TAG, "beginning onSurfaceTextureDestroyed(). ");
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        Logging.d(TAG, "surfaceDestroyed done");
        // Returning true tells TextureView to release the SurfaceTexture itself after this call.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public Surface getSurface() {
        return this.mSurface;
    }

    @Override
    public void releaseFromDirectSurface() {

    }

    /**
     * Detaches the wrapped frame callback under the shared lock so a concurrent onFrame stops
     * pushing times.
     */
    public void release() {
        synchronized (frameRenderDelayLock) {
            if (frameRenderDelayCallback != null) {
                frameRenderDelayCallback.setFrameCallback(null);
                frameRenderDelayCallback = null;
            }
        }
    }

    public void setEnableHardwareScaler(boolean enabled) {
        ThreadUtils.checkIsOnMainThread();
        this.enableFixedSize = enabled;

        this.updateSurfaceSize();
    }

    public void setFrameCallback(EglRenderer.FrameCallback frameCallback) {
        synchronized (frameRenderDelayLock) {
            if (frameCallback != null) {
                // Each non-null callback gets a fresh wrapper, and the previous wrapper is
                // discarded.
                frameRenderDelayCallback = new FrameRenderDelayCallback();
                frameRenderDelayCallback.setFrameCallback(frameCallback);
            } else {
                frameRenderDelayCallback = null;
            }
        }
    }

    /**
     * Only triggers a new layout pass; the scaling type itself is not stored.
     */
    public void setScalingType(RendererCommon.ScalingType scalingType) {
        ThreadUtils.checkIsOnMainThread();
        this.requestLayout();
    }

    public void setVideoRotation(int videoRotation) {
        mMeasureHelper.setVideoRotation(videoRotation);
        // The view itself is rotated by this many degrees, while MeasureHelper uses the same value
        // when measuring.
        setRotation(videoRotation);
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        // Non-positive sizes are ignored, so the last valid size stays in effect.
        if (videoWidth > 0 && videoHeight > 0) {
            mMeasureHelper.setVideoSize(videoWidth, videoHeight);
            requestLayout();
        }
    }

    public void setScalingType(RendererCommon.ScalingType scalingTypeMatchOrientation, RendererCommon.ScalingType scalingTypeMismatchOrientation) {
        ThreadUtils.checkIsOnMainThread();
        this.requestLayout();
    }

    /**
     * Inflation constructor; it sets up the listener and measure helper just as the
     * single-argument constructor does.
     */
    public TextureViewDsRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
        mMeasureHelper = new MeasureHelper(this);
    }
}
