/*
 * A square ring progress indicator. onMeasure makes the height equal the width, and onDraw draws a
 * full track circle, then a progress arc from 12 o'clock clockwise by progress percent of 360
 * degrees. The stroke width and colors come from styled attributes, with defaults of 1.5 px, white
 * and black. setStrokeWidth updates both paints and drops the cached arc bounds.
 */
package com.tencent.assistant.zennorio.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import ja.GameStage;

public class CGRingProgressBar extends View {

  /**
   * Read as a percentage; setProgress stores it unchecked, and each change triggers a redraw.
   */
  private int progress = 0;
  private final int trackColor;
  private final int progressColor;
  private float strokeWidth;
  private Paint trackPaint, progressPaint;
  private RectF arcBounds;

  public CGRingProgressBar(Context context) {
    this(context, null);
  }

  public CGRingProgressBar(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CGRingProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray array =
        context.getTheme().obtainStyledAttributes(attrs, GameStage.ring_progress_bar, defStyleAttr, 0);

    // Every attribute must be read before recycle below, which hands the TypedArray back.
    strokeWidth = array.getDimension(GameStage.ring_progress_bar_stroke_width, 1.5f);
    trackColor = array.getColor(GameStage.ring_progress_bar_track_color, Color.WHITE);
    progressColor = array.getColor(GameStage.ring_progress_bar_progress_color, Color.BLACK);

    array.recycle();
    // Must run after the attributes are read, because the paints take their colors and stroke
    // width from the fields at this point.
    initPaints();
  }

  private void initPaints() {
    trackPaint = new Paint();
    trackPaint.setColor(trackColor);
    trackPaint.setAntiAlias(true);
    trackPaint.setStyle(Paint.Style.STROKE);
    trackPaint.setStrokeWidth(strokeWidth);

    progressPaint = new Paint();
    progressPaint.setColor(progressColor);
    progressPaint.setAntiAlias(true);
    progressPaint.setStyle(Paint.Style.STROKE);
    progressPaint.setStrokeWidth(strokeWidth);
  }

  /**
   * Built on first draw and rebuilt after a stroke change; later size changes do not move the arc. Inset by the
   * stroke: width 40 and stroke 2 give a square from 2 to 38.
   */
  private void initArcBounds() {
    if (arcBounds == null) {
      arcBounds = new RectF();

      // Uses only the width, which is safe because onMeasure keeps the view square.
      float rad = getMeasuredWidth() - 2 * strokeWidth;
      arcBounds.set(strokeWidth, strokeWidth, strokeWidth + rad, strokeWidth + rad);
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    initArcBounds();

    // The radius is half the width minus the stroke: width 40 and stroke 2 give radius 18 around
    // (20, 20). That is the same circle arcBounds spans, so the arc lies exactly on the track.
    canvas.drawCircle(
        getMeasuredWidth() / 2f,
        getMeasuredHeight() / 2f,
        getMeasuredWidth() / 2f - strokeWidth,
        trackPaint);

    // Progress 25 gives 90 degrees, a quarter ring from the top to 3 o'clock, since -90 is
    // straight up and positive sweeps run clockwise.
    float sweepAngle = (progress / 100f) * 360;

    canvas.drawArc(arcBounds, -90, sweepAngle, false, progressPaint);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // super runs first to meet the measure contract. The height is then replaced by the width's
    // spec size, whatever height the parent offered.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int mw = MeasureSpec.getSize(widthMeasureSpec);
    setMeasuredDimension(mw, mw);
  }

  /**
   * @param progress 环形进度
   */
  public void setProgress(int progress) {
    this.progress = progress;
    invalidate();
  }

  public void setStrokeWidth(float strokeWidth) {
    this.strokeWidth = strokeWidth;
    trackPaint.setStrokeWidth(strokeWidth);
    progressPaint.setStrokeWidth(strokeWidth);
    // Clearing the bounds makes the next draw recompute the inset square for the new stroke.
    arcBounds = null;
    invalidate();
  }
}
