/*
 * Caps the height this ScrollView may measure to, picking 148dp in landscape or 256dp in portrait
 * through setIsLandscape; until that is called the cap is zero and the view measures like a plain
 * ScrollView.
 */
package com.tencent.ehe.zennorio.antiaddiction;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.tencent.assistant.cloudgame.common.utils.DensityUtil;

import logging.Logger2;

/**
 * 给ScrollView限定高度用
 */
public class LimitDimensionScrollView extends ScrollView {

  private int maxHeight;

  public LimitDimensionScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    // Zero means no cap, and the parent's measure mode is kept, so with a 400px EXACTLY spec and a
    // 256px cap the view is measured at exactly 256px.
    if (maxHeight != 0 && MeasureSpec.getSize(heightMeasureSpec) > maxHeight) {
      heightMeasureSpec = MeasureSpec.makeMeasureSpec(
        maxHeight,
        MeasureSpec.getMode(heightMeasureSpec)
      );
    }
    Logger2.log("LimitDimensionScrollView", "maxScrollViewHeight = " + maxHeight);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  public void setIsLandscape(boolean isLandscape) {
    if (isLandscape) {
      maxHeight = DensityUtil.dpToPx(getContext(), 148);
    } else {
      maxHeight = DensityUtil.dpToPx(getContext(), 256);
    }
    requestLayout();
  }

}
