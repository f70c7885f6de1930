/*
 * Renders a WebRTC video stream on a TextureView, sized by MeasureHelper from the video size and
 * rotation. It keeps no rotation state: setVideoRotation turns the view itself with setRotation,
 * measuring never swaps width and height, and the portrait mappings always use the centered
 * formula. The four coordinate methods turn a raw touch point into a fraction of the measured
 * width or height. Frame capture is synchronous, reading the current texture through getBitmap,
 * which turns any failure into null.
 */
package com.privilin.hmcp.rtc.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.listeners.FrameCaptureCallback;
import com.privilin.hmcp.rtmp.widgets.MeasureHelper;
import com.privilin.hmcp.utils.LogUtils;

import org.webrtc.EglRenderer;
import org.webrtc.TextureViewRenderer;

public class RtcTextureViewRenderer extends TextureViewRenderer implements IRenderView {

    private final String TAG = RtcTextureViewRenderer.class.getSimpleName();

    /**
     * Created in initView by both constructors; measuring, rotation and sizing all dereference it.
     */
    private MeasureHelper mMeasureHelper;

    public RtcTextureViewRenderer(Context context) {
        super(context);
        initView();
    }


    @Override
    public void frameCapture(final FrameCaptureCallback callback) {
        // A null callback only logs and returns.
        if (callback == null) {
            LogUtils.d(TAG, "callback is null when getBitmp from RtcSurfaceViewRenderer");
            return;
        }

        // Runs on the calling thread before returning; the callback may receive null when
        // getBitmap fails.
        callback.onFrameCapture(getBitmap());
    }

    /**
     * 继承原来的方法，catch住所有的异常（包括OOM），失败时返回null
     */
    @Override
    public Bitmap getBitmap() {
        Bitmap bitmap = null;

        // Catching Throwable also catches OutOfMemoryError from a large bitmap copy, which is
        // logged and recorded as an error event before null is returned.
        try {
            bitmap = super.getBitmap();
        } catch (Throwable error) {
            LogUtils.e(TAG, "getBitmap cause OOMException when getBitmap from RtcTextureViewRenderer");
            CountlyUtil.recordErrorEvent("OOMException occurred when getBitmap from RtcTextureViewRenderer");
            bitmap = null;
        }
        return bitmap;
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
        viewSize.x = viewWidth = getMeasuredWidth();
        //获得高度
        viewSize.y = viewHeight = getMeasuredHeight();
        //获得left
        viewLeft = getX();
        //获得top
        viewTop = getY();
        //获得bottom
        viewBottom = getBottom();
        //获得right
        viewRight = getRight();

        w = 100;
        h = 100;

        // Fraction across the measured width: getX() 100, width 1000, rawX 600 gives 0.5; a zero
        // width gives Infinity or NaN rather than an exception.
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
        viewSize.x = viewWidth = getMeasuredWidth();
        //获得高度
        viewSize.y = viewHeight = getMeasuredHeight();
        //获得left
        viewLeft = getX();
        //获得top
        viewTop = getY();
        //获得bottom
        viewBottom = getBottom();
        //获得right
        viewRight = getRight();

        w = 100;
        h = 100;

        xResult = (rawX - viewLeft) / viewSize.x * w / 100;
        yResult = (rawY - viewTop) / viewSize.y * h / 100;
        // Fraction down the measured height: getY() 0, height 800, rawY 200 gives 0.25.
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
        viewSize.x = viewWidth = getMeasuredWidth();
        //获得高度
        viewSize.y = viewHeight = getMeasuredHeight();
        //获得left
        viewLeft = getX();
        //获得top
        viewTop = getY();
        //获得bottom
        viewBottom = getBottom();
        //获得right
        viewRight = getRight();

        float sensorY;
        // Measured width is centered between top and bottom: top 0, bottom 1000, width 600 gives
        // offset 200, so rawY 500 maps to 0.5. There is no rotation branch here, unlike the
        // SurfaceView renderer.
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
        viewSize.x = viewWidth = getMeasuredWidth();
        //获得高度
        viewSize.y = viewHeight = getMeasuredHeight();
        //获得left
        viewLeft = getX();
        //获得top
        viewTop = getY();
        //获得bottom
        viewBottom = getBottom();
        //获得right
        viewRight = getRight();

        // Measured height is centered between left and right, then inverted: left 0, right 1000,
        // height 600 gives offset 200, so rawX 350 gives (600 - 150) / 600 = 0.75.
        float sensorX = rawX - (viewLeft + viewRight - viewSize.y) / 2f;
        return (viewSize.y - sensorX) / viewSize.y * 100 / 100;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mMeasureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
        // Dimensions come from the helper unswapped for any rotation.
        setMeasuredDimension(mMeasureHelper.getMeasuredWidth(), mMeasureHelper.getMeasuredHeight());
    }


    @Override
    public void setVideoRotation(int degree) {
        mMeasureHelper.setVideoRotation(degree);
        // View.setRotation turns the drawn view about its pivot without changing its measured
        // size.
        setRotation(degree);

        setDsVideoRotation(degree);
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // Non-positive sizes skip the helper and relayout but still reach setDsVideoSize.
        if (videoWidth > 0 && videoHeight > 0) {
            mMeasureHelper.setVideoSize(videoWidth, videoHeight);
            requestLayout();
        }
        setDsVideoSize(videoWidth, videoHeight);
    }

    public RtcTextureViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        mMeasureHelper = new MeasureHelper(this);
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
