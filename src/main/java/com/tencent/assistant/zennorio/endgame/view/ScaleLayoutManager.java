package com.tencent.assistant.zennorio.endgame.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Carousel layout manager that shrinks, fades and pulls items in according to their distance from
 * the center. The base class positions the items and calls applyItemTransform() with each item's
 * offset. A centered item has scale and alpha 1, and both fall linearly to minScale one
 * decoratedMeasurement away. Items one to two intervals out are shifted toward the center by a
 * growing amount, and items farther out by the full gap.
 */
public class ScaleLayoutManager extends AbstractViewPagerLayoutManager {

  private float minScale;
  private int space;
  private float moveFactor;
  private float maxScale;
  private float minAlpha;

  public ScaleLayoutManager(Builder builder) {
    super(builder.context, builder.orientation, builder.reverseLayout);
    setMaxVisibleCount(builder.maxVisibleCount);
    setVisibleItemCount(builder.visibleCount);
    space = builder.space;
    minScale = builder.minScale;
    moveFactor = builder.moveFactor;
    maxScale = builder.maxScale;
    minAlpha = builder.minAlpha;
  }

  @Override
  public void smoothScrollToPosition(final RecyclerView recyclerView, RecyclerView.State state, int position) {
    // Ignores state and uses ScaleSmoothScroller, so the target ends up centered rather than
    // merely brought into view.
    RecyclerView.SmoothScroller smoothScroller = new ScaleSmoothScroller(recyclerView.getContext());
    smoothScroller.setTargetPosition(position);
    startSmoothScroll(smoothScroller);
  }

  @Override
  protected void applyItemTransform(View view, float offset) {
    // centerOffset is added here and subtracted again in scaleFor(), so the scale depends only on
    // |offset|.
    float absOffset = centerOffset + offset;
    float scale = scaleFor(absOffset);
    float transformX = translationFor(offset);

    // 缩放
    view.setScaleX(scale);
    view.setScaleY(scale);
    // 平移
    view.setTranslationX(transformX);
    // Alpha reuses the scale, so with minScale 0.8 items never fade below 0.8.
    view.setAlpha(scale);
  }

  @Override
  protected float getScrollDistanceRatio() {
    // The default moveFactor of 1 gives a ratio of 1, and 0.5 gives 2. A value of 0 maps to
    // Float.MAX_VALUE instead of dividing by zero.
    return moveFactor == 0 ? Float.MAX_VALUE : 1 / moveFactor;
  }


  private float scaleFor(float absOffset) {
    // 距离中心的偏值，0~decoratedMeasurement
    float gapCenter = Math.abs(absOffset - centerOffset);
    // Distances beyond one item are clamped, so the scale bottoms out at minScale. With
    // decoratedMeasurement 200 and minScale 0.8, an offset of 100 gives 1 - 0.5 * 0.2 = 0.9, and
    // any offset of 200 or more gives 0.8.
    if (gapCenter - decoratedMeasurement > 0) {
      gapCenter = decoratedMeasurement;
    }
    // 缩放 ： 1~minScale
    return 1 - gapCenter / decoratedMeasurement * (1 - minScale);
  }

  private float translationFor(float offset) {
    // 平移 gap 进行一次移动
    int translationGap = (int) (interval * (1 - minScale) / 2);

    float absOffset = Math.abs(offset);
    int floor = (int) (absOffset / interval);

    float remain = absOffset % interval;
    float translation;
    if (floor == 0) {
      translation = 0;
    } else if (floor == 1) {
      if (offset > 0) {
        translation = -(remain / interval) * translationGap;
      } else {
        translation = remain / interval * translationGap;
      }
    } else {
      if (offset > 0) {
        translation = -translationGap;
      } else {
        translation = translationGap;
      }
    }

    return translation;
  }

  @Override
  protected float getItemInterval() {
    // 相邻 item 的间隔
    return decoratedMeasurement + space;
  }

  private static class ScaleSmoothScroller extends LinearSmoothScroller {

    ScaleSmoothScroller(Context context) {
      super(context);
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
      // Returns the shift from the view center to the box center and ignores snapPreference: a box
      // of 0..700 and a view at 500..700 give 350 - 600 = -250.
      return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2);
    }

    @Override
    protected int calculateTimeForDeceleration(int dx) {
      // The deceleration time is fixed at 350 ms whatever the distance.
      return 350;
    }

  }

  public static class Builder {

    private Context context;
    private int orientation;
    private int visibleCount;
    private int space;
    private float minScale;
    private float moveFactor;
    private int maxVisibleCount;
    private boolean reverseLayout;
    private float maxScale;
    private float minAlpha;
    private static float DEFAULT_MIN_ALPHA = 1f;
    private static float DEFAULT_MAX_SCALE = 1f;


    /**
     * Defaults are horizontal, not reversed, minScale 0.8, moveFactor 1, no cap on
     * maxVisibleCount, and visibleCount -1.
     */
    public Builder(Context context, int space) {
      this.space = space;
      this.context = context;
      this.orientation = RecyclerView.HORIZONTAL;
      this.minScale = 0.8f;
      this.moveFactor = 1f;
      this.maxScale = DEFAULT_MAX_SCALE;
      this.minAlpha = DEFAULT_MIN_ALPHA;
      this.reverseLayout = false;
      this.maxVisibleCount = Integer.MAX_VALUE;
      this.visibleCount = -1;
    }

    public Builder setMaxScale(float maxScale) {
      // Values above 1 are clamped to 1.
      this.maxScale = (maxScale > 1 ? 1 : maxScale);
      return this;
    }
    public Builder setVisibleCount(int visibleCount) {
      this.visibleCount = visibleCount;
      return this;
    }

    public ScaleLayoutManager build() {
      return new ScaleLayoutManager(this);
    }

    public Builder setMinAlpha(float minAlpha) {
      // Negative values are clamped to 0.
      this.minAlpha = minAlpha < 0 ? 0 : minAlpha;
      return this;
    }

    public Builder setMinScale(float minScale) {
      this.minScale = minScale;
      return this;
    }

    public Builder setOrientation(int orientation) {
      this.orientation = orientation;
      return this;
    }
  }
}
