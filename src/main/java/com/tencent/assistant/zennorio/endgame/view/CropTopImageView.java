/*
 * Scales the drawable evenly until it covers the padded area and pins it to the top-left corner,
 * so any overflow is cut from the right or the bottom. The scale is recomputed in setFrame() and
 * again in onLayout(); without a drawable, nothing changes.
 */
package com.tencent.assistant.zennorio.endgame.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropTopImageView extends ImageView {
    public CropTopImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initScaleType();
    }

    private void initScaleType() {
        setScaleType(ScaleType.MATRIX);
    }

    private void updateImageMatrix() {
        Drawable drawable = getDrawable();

        if (drawable == null) {
            return;
        }

        Matrix imageMatrix = getImageMatrix();
        float scale;
        int visibleWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int visibleHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        int intrinsicHeight = drawable.getIntrinsicHeight();
        int intrinsicWidth = drawable.getIntrinsicWidth();

        // Cross-multiplying compares aspect ratios without division. A 400x200 image in a 100x100
        // area gives 40000 > 20000, so the scale is 100/200 = 0.5 and the right half is cut. A
        // 200x400 image gives 20000 < 40000, so it is scaled 0.5 by width and the bottom is cut.
        if (intrinsicWidth * visibleHeight > intrinsicHeight * visibleWidth) {
            // 横向填充时，填充满
            scale = visibleHeight * 1.0f / intrinsicHeight;
        } else {
            // 竖向填充时，顶部对齐
            scale = visibleWidth * 1.0f / intrinsicWidth;
        }
        // Only a scale is set, with no translation, which is what keeps the top-left corner
        // anchored.
        imageMatrix.setScale(scale, scale);
        setImageMatrix(imageMatrix);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateImageMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // Runs before the new bounds apply, so it still sees the old size; onLayout() then
        // recomputes with the new one.
        updateImageMatrix();
        return super.setFrame(l, t, r, b);
    }

    public CropTopImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScaleType();
    }
}
