/*
 * LinearLayout that can grey itself out and, while greyed, take every touch before its children
 * see it.
 */
package com.tencent.assistant.cloudgame.ui.cgpanel.settings.assist;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class CgInterceptTouchEventLinearLayout extends LinearLayout {

    private boolean isGroupEnable = false;

    public CgInterceptTouchEventLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否启用组。
     *
     * @param isVisible ture 启用且可见, false 禁用置灰。
     */
    public void setGroupEnable(boolean isVisible) {
        // The stored flag is the inverse of the argument: passing false makes
        // onInterceptTouchEvent return true, so the children receive no touch events.
        isGroupEnable = !isVisible;

        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        if (isVisible) {
            colorMatrix.setSaturation(1);
        } else {
            colorMatrix.setSaturation(0);
        }
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        // A hardware layer drawn with this paint's colour filter renders the whole group through
        // the matrix; saturation 0 draws it in greyscale, and 1 leaves colours unchanged.
        setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes the gesture away from the child views; the flag starts false, so
        // children get touches until setGroupEnable(false) is called.
        return isGroupEnable;
    }

}
