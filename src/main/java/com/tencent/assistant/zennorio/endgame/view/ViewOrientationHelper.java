/*
 * Gives layout code one set of axis-neutral measurements. The factory returns an anonymous
 * subclass that maps the main axis to width for horizontal lists or to height for vertical ones,
 * and the "other" axis to the remaining dimension. Each value is read from the wrapped
 * LayoutManager at call time, so results follow its current size, padding and child measurements.
 * Item sizes add the child's margins to its decorated size, and total spaces subtract the
 * RecyclerView's padding.
 */
package com.tencent.assistant.zennorio.endgame.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 布局的定义
 * <p>
 * 横向
 * |----------------|
 * | |----|    |----| |
 * | |    |    |    | |
 * | |----|    |----| |
 * |----------------|
 * <p>
 * 竖向
 * |---------|
 * |         |
 * | |----|  |
 * | |    |  |
 * | |----|  |
 * |         |
 * |---------|
 * <p>
 * 横向/竖向的抽象
 */
public abstract class ViewOrientationHelper {

  final Rect tmpRect = new Rect();
  protected final RecyclerView.LayoutManager layoutManager;
  private int lastTotalSpace = Integer.MIN_VALUE;
  /**
   * Private, so the only instances are the two anonymous subclasses built by the factory methods
   * below.
   */
  private ViewOrientationHelper(RecyclerView.LayoutManager layoutManager) {
    this.layoutManager = layoutManager;
  }

  public static ViewOrientationHelper createOrientationHelper(RecyclerView.LayoutManager layoutManager, int orientation) {
    // Any value other than HORIZONTAL or VERTICAL gets the horizontal helper rather than an error.
    switch (orientation) {
      case RecyclerView.HORIZONTAL:
        return createHorizontalHelper(layoutManager);
      case RecyclerView.VERTICAL:
        return createVerticalHelper(layoutManager);
    }
    // orientation 不存在，就硬上
    return createHorizontalHelper(layoutManager);
  }

  public static ViewOrientationHelper createHorizontalHelper(
          RecyclerView.LayoutManager layoutManager) {
    return new ViewOrientationHelper(layoutManager) {
      @Override
      public int getDecoratedMeasurement(View view) {
        // The cast requires a child that carries RecyclerView.LayoutParams; anything else throws
        // ClassCastException. A decorated width of 200 with left and right margins of 8 gives 216.
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                view.getLayoutParams();
        return layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin
                + params.rightMargin;
      }

      @Override
      public int getDecoratedMeasurementInOther(View view) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                view.getLayoutParams();
        // The cross-axis size, which is height plus top and bottom margins here.
        return layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin
                + params.bottomMargin;
      }

      /**
       * 获取父view RecyclerView的宽度（排除内部边距）
       */
      @Override
      public int getTotalSpace() {
        // A list 1080 pixels wide with 24 pixels of padding on each side gives 1032.
        return layoutManager.getWidth() - layoutManager.getPaddingLeft()
                - layoutManager.getPaddingRight();
      }

      /**
       * 获取父view RecyclerView的高度（排除内部边距）
       */
      @Override
      public int getTotalSpaceInOther() {
        return layoutManager.getHeight() - layoutManager.getPaddingTop()
                - layoutManager.getPaddingBottom();
      }

      @Override
      public int getStartAfterPadding() {
        // Where the usable area starts on the main axis: the left padding here, and the top
        // padding in the vertical helper.
        return layoutManager.getPaddingLeft();
      }
    };
  }

  public static ViewOrientationHelper createVerticalHelper(
          RecyclerView.LayoutManager layoutManager) {
    return new ViewOrientationHelper(layoutManager) {
      @Override
      public int getDecoratedMeasurement(View view) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                view.getLayoutParams();
        // The horizontal case with the axes swapped: decorated height plus top and bottom margins.
        return layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin
                + params.bottomMargin;
      }

      @Override
      public int getDecoratedMeasurementInOther(View view) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                view.getLayoutParams();
        return layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin
                + params.rightMargin;
      }

      /**
       * 获取父view RecyclerView的高度（排除内部边距）
       */
      @Override
      public int getTotalSpace() {
        return layoutManager.getHeight() - layoutManager.getPaddingTop()
                - layoutManager.getPaddingBottom();
      }

      /**
       * 获取父view RecyclerView的宽度（排除内部边距）
       */
      @Override
      public int getTotalSpaceInOther() {
        return layoutManager.getWidth() - layoutManager.getPaddingLeft()
                - layoutManager.getPaddingRight();
      }

      @Override
      public int getStartAfterPadding() {
        return layoutManager.getPaddingTop();
      }
    };
  }

  /**
   * 获取item宽度（包含外边距）
   */
  public abstract int getDecoratedMeasurement(View view);

  /**
   * 获取item高度（包含外边距）
   */
  public abstract int getDecoratedMeasurementInOther(View view);

  /**
   * 排除内边距后的起始位置
   */
  public abstract int getStartAfterPadding();

  /**
   * RecyclerView的宽度（排除内部边距）
   */
  public abstract int getTotalSpace();

  /**
   * RecyclerView的高度（排除内部边距）
   */
  public abstract int getTotalSpaceInOther();

}
