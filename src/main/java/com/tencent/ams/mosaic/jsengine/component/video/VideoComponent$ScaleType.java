/*
 * Source-retained string constants naming five video scale modes. VideoSurfaceView.onMeasure
 * switches on these values to size its surface and treats any unknown value like fitCenter.
 */
package com.tencent.ams.mosaic.jsengine.component.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VideoComponent$ScaleType {

    /**
     * 标准显示模式，缩放视频以适合视频视图边界。根据视频长宽比，可能会在上下两端出现黑边
     */
    String FIT_CENTER = "fitCenter";
    /**
     * 填充模式。缩放视频以填满视频视图，并保持其长宽比。可能会在垂直或水平剪切视频。
     */
    String CENTER_CROP = "centerCrop";
    /**
     * 填充模式。缩放视频以填满视频屏幕，并保持其长宽比。可能会在水平方向剪切视频。
     */
    String FIT_WIDTH = "fitWidth";
    /**
     * 填充模式。缩放视频以填充视频视图，并保持其宽高比。可能会在垂直方向剪切视频。
     */
    String FIT_HEIGHT = "fitHeight";
    /**
     * 填充模式。缩放视频以填满视频视图且不保持其长宽比
     */
    String FIT_XY = "fitXY";
}
