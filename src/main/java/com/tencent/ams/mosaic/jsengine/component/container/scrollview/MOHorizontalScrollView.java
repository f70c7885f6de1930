/*
 * Horizontal scroll view that relays scroll position changes, and the end of nested scrolling, to
 * one optional ScrollChangeListener, passing itself as the source. getView returns the view itself
 * to satisfy NestedScrollView.
 */
package com.tencent.ams.mosaic.jsengine.component.container.scrollview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import scroll.NestedScrollView;
import scroll.ScrollChangeListener;

public class MOHorizontalScrollView extends HorizontalScrollView implements NestedScrollView {

    private ScrollChangeListener listener;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener is called after the superclass has handled the change, with the new and old
        // offsets passed through unchanged.
        if (listener != null) {
            listener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    @Override
    public void onStopNestedScroll(@NonNull View target) {
        super.onStopNestedScroll(target);
        if (listener != null) {
            listener.onStopNestedScroll(this);
        }
    }

    @NonNull
    @Override
    public ViewGroup getView() {
        return this;
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one, and passing null stops
     * notifications.
     */
    public void setOnScrollChangeListener(@Nullable ScrollChangeListener listener) {
        this.listener = listener;
    }

    protected MOHorizontalScrollView() {
        super(null);
    }
}
