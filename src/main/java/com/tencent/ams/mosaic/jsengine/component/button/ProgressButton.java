/*
 * Draws a FrameLayout button showing a label with an optional icon, centred together, plus a
 * progress fill painted over the left part of the view. Each draw first paints the label with the
 * plain text paint. It then clips a saved layer to the filled width and repaints the fill
 * drawable, icon and label with the progress text paint, so the label can change colour where the
 * fill covers it. Setters store a value, update the matching paint or drawable and call
 * invalidate, which reapplies the corner radius before redrawing. Positions are computed on demand
 * from the measured size, the text width and the icon size.
 */
package com.tencent.ams.mosaic.jsengine.component.button;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.tencent.ams.fusion.widget.utils.Utils;

public class ProgressButton extends FrameLayout {
    private static final float DEFAULT_CORNER_RADIUS = Utils.dp2px(16.0f);
    private static final float DEFAULT_PADDING = Utils.dp2px(8.0f);
    private GradientDrawable backgroundDrawable;
    private GradientDrawable progressDrawable;
    private Path clipPath;
    private float cornerRadius;
    private float textSize;
    private float progress;
    private String text;
    private Paint textPaint;
    private Paint progressTextPaint;
    private Paint iconPaint;
    private float textBaseLineY;
    private Bitmap icon;
    private int iconWidth;
    private int iconHeight;
    private String iconPosition;
    private int iconMode;

    protected ProgressButton() {
        super(null);
    }

    @Override
    public void invalidate() {
        // The corner radius is pushed into both drawables here, so a setCornerRadius call, or any
        // other invalidate, takes effect on the next draw.
        this.backgroundDrawable.setCornerRadius(this.cornerRadius);
        this.progressDrawable.setCornerRadius(this.cornerRadius);
        super.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float positionX = getTextPositionX();
        if (!TextUtils.isEmpty(this.text)) {
            canvas.drawText(this.text, positionX, getTextBaseLineY(), this.textPaint);
        }
        if (this.progress >= 0.0f && this.progress <= 100.0f) {
            // Redraw the content with progress styling, clipped to the filled width
            float w = getMeasuredWidth() * (this.progress / 100.0f);
            RectF rectF = new RectF(0.0f, 0.0f, w, getMeasuredHeight());
            // The saved layer scopes the clip, and the restore at the end drops it, so later
            // drawing is not limited to the filled width.
            canvas.saveLayer(0.0f, 0.0f, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
            canvas.clipPath(buildRectPath(rectF), Region.Op.INTERSECT);
            this.progressDrawable.setBounds(new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight()));
            this.progressDrawable.draw(canvas);
            Bitmap bitmap = this.icon;
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, getIconPositionX(), getIconPositionY(), getIconPaint());
            }
            if (!TextUtils.isEmpty(this.text)) {
                canvas.drawText(this.text, positionX, getTextBaseLineY(), this.progressTextPaint);
            }
            canvas.restore();
        }
    }

    public void setCornerRadius(float cornerRadius2) {
        this.cornerRadius = cornerRadius2;
        invalidate();
    }

    public void setProgress(float progress) {
        // Clamps to 0..100, so 130 becomes 100 and -5 becomes 0, which keeps the range check in
        // onDraw satisfied.
        this.progress = Math.max(Math.min(progress, 100.0f), 0.0f);
        invalidate();
    }

    public void setProgressBackgroundColor(int color) {
        this.backgroundDrawable.setColor(color);
        invalidate();
    }

    public void setProgressColor(int color) {
        this.progressDrawable.setColor(color);
        // The plain label also takes the fill colour, so text outside the filled area matches the
        // fill.
        this.textPaint.setColor(color);
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextColor(int color) {
        this.textPaint.setColor(color);
        invalidate();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        this.textPaint.setTextSize(textSize);
        this.progressTextPaint.setTextSize(textSize);
        invalidate();
    }

    private Path buildRectPath(RectF rect) {
        // A single Path is reused across draws, and rewind empties it before the new rectangle is
        // added.
        Path path = this.clipPath;
        if (path == null) {
            this.clipPath = new Path();
        } else {
            path.rewind();
        }
        this.clipPath.addRect(rect, Path.Direction.CW);
        this.clipPath.close();
        return this.clipPath;
    }

    private Rect measureText(float textSize, String text) {
        Rect rect = new Rect();
        // Null or empty text yields an empty Rect, so its width, and the text width used for
        // centring, is 0.
        if (TextUtils.isEmpty(text)) {
            return rect;
        }
        Paint tempPaint = new Paint();
        tempPaint.setTextSize(textSize);
        tempPaint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }

    private float getCenterContentX() {
        if (hasIcon()) {
            // With an icon, the icon width, text width and a 4dp gap are centred as one block;
            // with width 200, icon 20, text 60 and gap g, the block starts at 100 - (80 + g)/2.
            return (getMeasuredWidth() / 2.0f) - ((this.iconWidth + getTextWidth() + Utils.dp2px(4.0f)) / 2.0f);
        }
        // Without an icon only the text is centred, so width 200 and text 60 give 70.
        return (getMeasuredWidth() - getTextWidth()) / 2.0f;
    }

    private Paint getIconPaint() {
        if (this.iconPaint == null) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);
            this.iconPaint = paint;
        }
        return this.iconPaint;
    }

    private float getIconPositionX() {
        if (!hasIcon()) {
            return 0.0f;
        }
        // An icon on the right follows the text and the gap; otherwise it sits at the block start
        // and the text follows it, mirroring getTextPositionX.
        if (isTextRight()) {
            return getCenterContentX() + getTextWidth() + Utils.dp2px(4.0f);
        }
        return (getMeasuredWidth() / 2.0f) - ((this.iconWidth + getTextWidth() + Utils.dp2px(4.0f)) / 2.0f);
    }

    private float getIconPositionY() {
        if (!hasIcon()) {
            return 0.0f;
        }
        return (getMeasuredHeight() - ((float) this.iconHeight)) / 2.0f;
    }

    private float getTextBaseLineY() {
        // Zero marks the baseline as not yet computed. Once set, it stays cached, so later changes
        // to height or text size do not recompute it.
        if (this.textBaseLineY == 0.0f) {
            Paint.FontMetrics metrics = this.textPaint.getFontMetrics();
            // Centres the glyph box vertically: height 40 with top -30 and bottom 8 gives 20 + 15
            // - 4 = 31. The height is halved with integer division and the result is truncated.
            this.textBaseLineY = (int) ((getMeasuredHeight() / 2) - (metrics.top / 2.0f) - (metrics.bottom / 2.0f));
        }
        return this.textBaseLineY;
    }

    private float getTextPositionX() {
        if (!hasIcon()) {
            return getCenterContentX();
        }
        if (isTextRight()) {
            return (getMeasuredWidth() / 2.0f) - ((this.iconWidth + getTextWidth() + Utils.dp2px(4.0f)) / 2.0f);
        }
        return getCenterContentX() + this.iconWidth + Utils.dp2px(4.0f);
    }

    private boolean hasIcon() {
        // An iconMode of 1 reserves icon space in the layout even when no bitmap is set.
        return this.icon != null || this.iconMode == 1;
    }

    private boolean isTextRight() {
        return "right".equals(this.iconPosition);
    }

    private float getTextWidth() {
        // Measured with a fresh Paint that gets only the stored text size, so no other setting of
        // textPaint affects the width.
        return measureText(this.textSize, this.text).width();
    }
}
