/*
 * Provides a component whose view is a FrameLayout subclass. After that layout's own drawing, it
 * hands the canvas to the component, which is registered as the draw listener. getView and
 * getViewGroup both return the single layout created in the constructor.
 */
package com.tencent.ams.mosaic.jsengine.component.container;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.ams.mosaic.jsengine.component.BaseComponent;
import com.tencent.ams.mosaic.jsengine.component.CanvasDrawable;

public class FrameContainerImpl extends BaseComponent {

    protected FrameLayout frameLayout;

    public FrameContainerImpl(Context context, String name, float density, float scale) {
        super(context, name, density, scale);
        // The component passes itself as the CanvasDrawable, so each draw of this layout ends with
        // the component's onDraw on the same canvas.
        frameLayout = new FrameLayoutWraper(context, this);
    }

    @NonNull
    @Override
    public View getView() {
        return getViewGroup();
    }

    @NonNull
    @Override
    public ViewGroup getViewGroup() {
        return this.frameLayout;
    }

    @Override
    protected String tag() {
        return "FrameContainerImpl";
    }

    /**
     * 支持draw的FrameLayout，在onDraw方法中会回调CanvasDrawable接口的onDraw方法
     */
    @SuppressLint("ViewConstructor")
    static class FrameLayoutWraper extends FrameLayout {

        private CanvasDrawable drawListener;

        public FrameLayoutWraper(@NonNull Context context, CanvasDrawable listener) {
            super(context);
            this.drawListener = listener;
        }

        @Override
        public void onDraw(Canvas canvas) {
            // The super call runs first, so anything the listener draws lands on top of the
            // layout's own drawing. A null listener just skips the callback.
            super.onDraw(canvas);
            if (drawListener != null) {
                drawListener.onDraw(canvas);
            }
        }
    }
}
