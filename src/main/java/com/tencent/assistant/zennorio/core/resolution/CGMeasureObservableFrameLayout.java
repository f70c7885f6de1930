/*
 * A FrameLayout that notifies an optional MeasureListener after each measure pass, once the
 * superclass has set the measured size.
 */
package com.tencent.assistant.zennorio.core.resolution;

import android.widget.FrameLayout;

import measure.MeasureListener;

/**
 * 在这里搞一个监听
 */

public class CGMeasureObservableFrameLayout extends FrameLayout {
    private MeasureListener measureListener;


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Calling super first means the listener is told only after the new measured width and
        // height are set.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (measureListener != null) {
            measureListener.onMeasured();
        }

    }

    protected CGMeasureObservableFrameLayout() {
        super(null);
    }
}
