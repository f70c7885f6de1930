/*
 * Renders a WebRTC video stream on a SurfaceView and sizes it through MeasureHelper, which
 * receives the video size and rotation. setVideoRotation stores the degree in mRotateDegree, which
 * both onMeasure and the portrait touch mappings read, so they only give rotated results after a
 * rotation has been set. The four coordinate methods turn a raw touch point into a fraction of the
 * view's measured width or height, so they need a measured view. Frame capture, grayscale display
 * and frame callbacks are forwarded to inherited SurfaceViewRenderer methods.
 */
package com.privilin.hmcp.rtc.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.privilin.hmcp.listeners.FrameCaptureCallback;
import com.privilin.hmcp.rtmp.widgets.MeasureHelper;
import com.privilin.hmcp.utils.LogUtils;

import org.webrtc.EglRenderer;
import org.webrtc.SurfaceViewRenderer;

public class RtcSurfaceViewRenderer extends SurfaceViewRenderer implements IRenderView {
    private final String TAG = RtcSurfaceViewRenderer.class.getSimpleName();

    /**
     * Created in initView by both constructors; onMeasure, setVideoRotation and setVideoSize
     * dereference it, so every constructor must call initView.
     */
    private MeasureHelper mMeasureHelper;
    /**
     * Last degree passed to setVideoRotation; only the exact value 90 changes measuring and the
     * portrait mappings, so 180 or 270 behave like 0.
     */
    private int mRotateDegree;

    public RtcSurfaceViewRenderer(Context context) {
        super(context);
        initView();
    }


    @Override
    public void frameCapture(final FrameCaptureCallback callback) {
        // A null callback only logs and returns, so no listener is registered.
        if (callback == null) {
            LogUtils.d(TAG, "callback is null when getBitmp from RtcSurfaceViewRenderer");
            return;
        }

        // Capture is asynchronous: the callback gets the bitmap only when the renderer calls
        // onFrame, and scale 1f asks for the frame at its full rendered size.
        addFrameListener(new EglRenderer.FrameListener() {
            @Override
            public void onFrame(Bitmap bitmap) {
                callback.onFrameCapture(bitmap);
            }
        }, 1f);
    }

    /**
     * 适用于横屏(相对含有的虚拟键的物理屏幕而言)
     */
    @Override
    public float getLandscapeX(float rawX, float rawY) {
        int viewWidth = 0;
        int viewHeight = 0;
        float viewLeft = 0;
        float viewTop = 0;
        float viewBottom = 0;
        float viewRight = 0;
        float w = 0;
        float h = 0;
        float xResult = 0;
        float yResult = 0;

        Point viewSize = new Point();
        //获得宽度
        viewSize.x = viewWidth = this.getMeasuredWidth();
        //获得高度
        viewSize.y = viewHeight = this.getMeasuredHeight();
        //获得left
        viewLeft = this.getX();
        //获得top
        viewTop = this.getY();
        //获得bottom
        viewBottom = this.getBottom();
        //获得right
        viewRight = this.getRight();

        w = 100;
        h = 100;

        // Both offsets are divided by the measured size, giving a 0 to 1 fraction while the touch
        // lies on the view; example getX() 100, width 1000, rawX 600 gives (600 - 100) / 1000 =
        // 0.5, and w / 100 is 1. A zero width gives Infinity or NaN instead of throwing.
        xResult = (rawX - viewLeft) / viewSize.x * w / 100;
        yResult = (rawY - viewTop) / viewSize.y * h / 100;
        return xResult;
    }

    /**
     * 适用于横屏(相对含有的虚拟键的物理屏幕而言)
     */
    @Override
    public float getLandscapeY(float rawX, float rawY) {
        int viewWidth = 0;
        int viewHeight = 0;
        float viewLeft = 0;
        float viewTop = 0;
        float viewBottom = 0;
        float viewRight = 0;
        float w = 0;
        float h = 0;
        float xResult = 0;
        float yResult = 0;

        Point viewSize = new Point();
        //获得宽度
        viewSize.x = viewWidth = this.getMeasuredWidth();
        //获得高度
        viewSize.y = viewHeight = this.getMeasuredHeight();
        //获得left
        viewLeft = this.getX();
        //获得top
        viewTop = this.getY();
        //获得bottom
        viewBottom = this.getBottom();
        //获得right
        viewRight = this.getRight();

        w = 100;
        h = 100;

        xResult = (rawX - viewLeft) / viewSize.x * w / 100;
        // Fraction down the measured height: getY() 0, height 800, rawY 200 gives 0.25.
        yResult = (rawY - viewTop) / viewSize.y * h / 100;
        return yResult;
    }

    /**
     * 适用于竖屏(相对含有的虚拟键的物理屏幕而言)
     */
    @Override
    public float getPortaitX(float rawX, float rawY) {
        int viewWidth = 0;
        int viewHeight = 0;
        float viewLeft = 0;
        float viewTop = 0;
        float viewBottom = 0;
        float viewRight = 0;
        float w = 0;
        float h = 0;
        float xResult = 0;
        float yResult = 0;

        Point viewSize = new Point();
        //获得宽度
        viewSize.x = viewWidth = this.getMeasuredWidth();
        //获得高度
        viewSize.y = viewHeight = this.getMeasuredHeight();
        //获得left
        viewLeft = this.getX();
        //获得top
        viewTop = this.getY();
        //获得bottom
        viewBottom = this.getBottom();
        //获得right
        viewRight = this.getRight();

        float sensorY = rawY - viewTop;
        // At 90 degrees the measured axis is the view's height, counted from its top.
        if (mRotateDegree == 90) {
            sensorY = rawY - viewTop;
            w = 100;
            h = 100;
            return sensorY / viewSize.y * h / 100;
        }
        // Otherwise the measured width is centered between top and bottom: top 0, bottom 1000,
        // width 600 gives offset 200, so rawY 500 maps to 300 / 600 = 0.5.
        sensorY = rawY - (viewTop + viewBottom - viewSize.x) / 2f;
        w = 100;
        h = 100;
        return sensorY / viewSize.x * h / 100;
    }

    /**
     * 适用于竖屏(相对含有的虚拟键的物理屏幕而言)
     */
    @Override
    public float getPortaitY(float rawX, float rawY) {
        int viewWidth = 0;
        int viewHeight = 0;
        float viewLeft = 0;
        float viewTop = 0;
        float viewBottom = 0;
        float viewRight = 0;
        float w = 0;
        float h = 0;
        float xResult = 0;
        float yResult = 0;

        Point viewSize = new Point();
        //获得宽度
        viewSize.x = viewWidth = this.getMeasuredWidth();
        //获得高度
        viewSize.y = viewHeight = this.getMeasuredHeight();
        //获得left
        viewLeft = this.getX();
        //获得top
        viewTop = this.getY();
        //获得bottom
        viewBottom = this.getBottom();
        //获得right
        viewRight = this.getRight();

        float sensorX;
        // At 90 degrees the result is 1 minus the fraction across the width, e.g. left 0, width
        // 1000, rawX 250 gives 0.75; the * 100 / 100 leaves the value unchanged.
        if (mRotateDegree == 90) {
            sensorX = rawX - viewLeft;

            float sensorXTemp = sensorX / viewSize.x;
            return 1 - sensorXTemp * 100 / 100;
        }
        // Otherwise the measured height is centered between left and right and the value inverted:
        // left 0, right 1000, height 600 gives offset 200, so rawX 350 gives (600 - 150) / 600 =
        // 0.75.
        sensorX = rawX - (viewLeft + viewRight - viewSize.y) / 2f;
        w = 100;
        h = 100;

        return (viewSize.y - sensorX) / viewSize.y * h / 100;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mMeasureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
        // At 90 degrees the helper's width and height are swapped so the laid-out view matches the
        // turned video.
        if (mRotateDegree == 90) {
            setMeasuredDimension(mMeasureHelper.getMeasuredHeight(), mMeasureHelper.getMeasuredWidth());
        } else {
            setMeasuredDimension(mMeasureHelper.getMeasuredWidth(), mMeasureHelper.getMeasuredHeight());
        }
    }

    @Override
    public void setVideoRotation(int degree) {
        LogUtils.i("", "SurfaceView doesn't support rotation (" + degree + ")!\n");
        setRotateLayout(degree);
        // Stored before the helper is updated; the next onMeasure and the portrait mappings read
        // it.
        this.mRotateDegree = degree;
        mMeasureHelper.setVideoRotation(degree);
        setDsVideoRotation(degree);
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // Non-positive sizes leave the helper unchanged and skip relayout, but they still reach
        // setDsVideoSize below.
        if (videoWidth > 0 && videoHeight > 0) {
            mMeasureHelper.setVideoSize(videoWidth, videoHeight);
            requestLayout();
        }
        setDsVideoSize(videoWidth, videoHeight);
    }

    public RtcSurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        mMeasureHelper = new MeasureHelper(this);
        // Starts unrotated, so measuring uses the helper's width and height as they are.
        mRotateDegree = 0;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void requestLayout() {
        // Plain delegation to View.requestLayout, reachable through IRenderView.
        super.requestLayout();
    }

    /**
     * 开启或关闭黑白画面
     */
    @Override
    public boolean enablePandaMode(boolean enable) {
        // Returns whatever setBlackWhiteDisplay reports.
        return setBlackWhiteDisplay(enable);
    }

    @Override
    public void setFrameProxy(EglRenderer.FrameCallback frameCallback) {
        // The callback is passed unchanged to the inherited setFrameCallback.
        setFrameCallback(frameCallback);
    }
}
