/*
 * Surface view that sizes itself to a video's aspect ratio. Callers store the video dimensions
 * with setVideoSize and a mode with setScaleType. onMeasure then starts from the size the specs
 * allow and adjusts one side to suit the mode. Without both sizes and a mode, it measures like a
 * plain SurfaceView.
 */
package com.tencent.ams.mosaic.jsengine.component.video;

import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.ViewGroup;

public class VideoSurfaceView extends SurfaceView {

    private int videoWidth;
    private int videoHeight;

    private String scaleType;

    protected VideoSurfaceView() {
        super(null);
    }

    /**
     * 设置视频的长宽
     * @param width 长
     * @param height 宽
     */
    public void setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 如果没有设置长宽或缩放模式，使用默认测量
        if (videoWidth == 0 || videoHeight == 0 || TextUtils.isEmpty(scaleType)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Top and bottom margins are cleared on the existing layout params before the size is
        // computed.
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) getLayoutParams()).topMargin = 0;
            ((ViewGroup.MarginLayoutParams) getLayoutParams()).bottomMargin = 0;
        }

        int width;
        int height;
        // getDefaultSize returns the spec size for AT_MOST and EXACTLY, and the video's own size
        // when the spec is UNSPECIFIED.
        width = getDefaultSize(videoWidth, widthMeasureSpec);
        height = getDefaultSize(videoHeight, heightMeasureSpec);

        switch (scaleType) {
            // 标准显示模式，缩放视频以适合视频视图边界。根据视频长宽比，可能会在上下两端出现黑边
            case VideoComponent$ScaleType.FIT_CENTER:
            default: {
                // Cross-multiplying compares aspect ratios without division. For example, a
                // 1920x1080 video in 1000x1000 gives 1920000 > 1080000, so height shrinks to
                // 1000*1080/1920 = 562.
                if (videoWidth * height > width * videoHeight) {
                    height = width * videoHeight / videoWidth;
                } else if (videoWidth * height < width * videoHeight) {
                    width = height * videoWidth / videoHeight;
                }
            }
            break;
            // 填充模式。缩放视频以填满视频屏幕，并保持其长宽比。可能会在垂直或水平剪切视频。
            case VideoComponent$ScaleType.CENTER_CROP: {
                // The other side grows instead. The same 1920x1080 video in 1000x1000 keeps height
                // 1000 and widens to 1000*1920/1080 = 1777, overflowing horizontally.
                if (videoWidth * height > width * videoHeight) {
                    width = height * videoWidth / videoHeight;
                } else if (videoWidth * height < width * videoHeight) {
                    height = width * videoHeight / videoWidth;
                }
            }
            break;
            // 填充模式。缩放视频以填满视频屏幕，并保持其长宽比。可能会在水平方向剪切视频。
            case VideoComponent$ScaleType.FIT_WIDTH: {
                height = width * videoHeight / videoWidth;
            }
            break;
            // 填充模式。缩放视频以填充视频视图，并保持其宽高比。可能会在垂直方向剪切视频。
            case VideoComponent$ScaleType.FIT_HEIGHT: {
                width = height * videoWidth / videoHeight;
            }
            break;
            // 填充模式。缩放视频以填满视频视图且不保持其长宽比
            case VideoComponent$ScaleType.FIT_XY: {
                break;
            }
        }

        setMeasuredDimension(width, height);
    }

    public void setScaleType(String scaleType) {
        this.scaleType = scaleType;
    }
}
