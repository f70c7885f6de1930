/*
 * A single float offset is the whole scroll state: onLayoutChildren and scrollBy both rebuild the
 * visible items from it through layoutItems, which detaches every child and re-adds only those in
 * range. Item 0 is measured to find centerOffset, and interval stays 0 until the first layout sets
 * it.
 */
package com.tencent.assistant.zennorio.endgame.view;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its items out in one row (or column) like the pages of a pager: the item at the scroll offset
 * sits in the middle, the others at getItemInterval() steps on either side, and each is handed to
 * applyItemTransform with its distance from the middle. A scroll of d pixels moves the offset by
 * d / getScrollDistanceRatio().
 */
public abstract class AbstractViewPagerLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    private final int orientation;

    /**
     * When true, item positions and scroll deltas are negated, so higher positions lie towards the
     * start.
     */
    private final boolean reverseLayout;

    /**
     * Caps the items laid out at 2 × (maxVisibleCount / 2) + 1; the default leaves no cap.
     */
    private int maxVisibleCount = Integer.MAX_VALUE;

    /**
     * Zero or less makes layoutItems derive the count from centerOffset and interval.
     */
    private int visibleItemCount = -1;

    /** Scroll offset: the item at offset / interval is in the middle. */
    private float offset;

    /** Size of an item along the orientation, with its decorations. */
    protected int decoratedMeasurement;

    /** Start of the middle item along the orientation. */
    protected float centerOffset;

    /** Distance between the starts of two neighbouring items. */
    protected float interval;

    public AbstractViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    protected abstract void applyItemTransform(View view, float offset);

    protected abstract float getItemInterval();

    /**
     * Pixels of scroll per unit of offset: with 2, a 50-pixel drag moves the offset by 25.
     */
    protected float getScrollDistanceRatio() {
        return 1f;
    }

    public void setMaxVisibleCount(int maxVisibleCount) {
        this.maxVisibleCount = maxVisibleCount;
    }

    public void setVisibleItemCount(int visibleItemCount) {
        this.visibleItemCount = visibleItemCount;
    }

    public int getOrientation() {
        return orientation;
    }

    /** Pixels to scroll so that the page direction steps away (1 next, -1 previous) is in the middle. */
    public int getPageOffset(int direction) {
        // Example: interval 100, offset 130, direction 1 gives round(1.3) + 1 = 2, so 70 pixels;
        // the target is not clamped here, but scrollBy stops at the ends.
        int target = Math.round(offset / interval) + direction;
        return Math.round((target * interval - offset) * getScrollDistanceRatio()) * (reverseLayout ? -1 : 1);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == RecyclerView.HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == RecyclerView.VERTICAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        detachAndScrapAttachedViews(recycler);
        // Only item 0 is measured; its size sets centerOffset for every item.
        View first = recycler.getViewForPosition(0);
        addView(first);
        measureChildWithMargins(first, 0, 0);
        decoratedMeasurement = orientation == RecyclerView.HORIZONTAL
                ? getDecoratedMeasuredWidth(first) : getDecoratedMeasuredHeight(first);
        detachAndScrapView(first, recycler);
        centerOffset = (mainSpace() - decoratedMeasurement) / 2f;
        // decoratedMeasurement and centerOffset are set first, so an override of getItemInterval
        // can use them.
        interval = getItemInterval();
        // Clamps an offset set by scrollToPosition or left from a larger item count: with 5 items
        // and interval 100, 900 becomes 400.
        offset = Math.max(0, Math.min(offset, maxOffset()));
        layoutItems(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return orientation == RecyclerView.HORIZONTAL ? scrollBy(dx, recycler) : 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return orientation == RecyclerView.VERTICAL ? scrollBy(dy, recycler) : 0;
    }

    @Override
    public void scrollToPosition(int position) {
        // Not clamped here; onLayoutChildren clamps it. Before the first layout interval is 0, so
        // the offset becomes 0.
        offset = position * interval;
        requestLayout();
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        float direction = Math.signum(targetPosition * interval - offset) * (reverseLayout ? -1 : 1);
        return orientation == RecyclerView.HORIZONTAL ? new PointF(direction, 0) : new PointF(0, direction);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        if (getChildCount() == 0 || delta == 0) {
            return 0;
        }
        float ratio = getScrollDistanceRatio();
        float sign = reverseLayout ? -1 : 1;
        // Example: ratio 2, offset 100, delta 50 gives target 125 and 50 consumed. With ratio 1,
        // offset 390, maxOffset 400 and delta 50, the target stops at 400.
        float target = Math.max(0, Math.min(offset + delta / ratio * sign, maxOffset()));
        // Returning less than delta, 10 in that case, tells RecyclerView the edge was reached.
        int consumed = Math.round((target - offset) * ratio * sign);
        offset = target;
        layoutItems(recycler);
        return consumed;
    }

    private void layoutItems(RecyclerView.Recycler recycler) {
        // Every child is detached first; views not re-added below stay in the scrap and are
        // recycled at the end.
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        int current = Math.round(offset / interval);
        // Without a set count, half covers centerOffset plus one item: centerOffset 250 and
        // interval 100 give ceil(2.5) + 1 = 4, so up to nine items.
        int half = visibleItemCount > 0 ? visibleItemCount / 2 : (int) Math.ceil(centerOffset / interval) + 1;
        half = Math.min(half, maxVisibleCount / 2);
        for (int i = Math.max(0, current - half); i <= Math.min(count - 1, current + half); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            // Distance from the middle slot, also passed to applyItemTransform: i = 3, offset 250,
            // interval 100 gives 50.
            float itemOffset = (i * interval - offset) * (reverseLayout ? -1 : 1);
            int start = Math.round(centerOffset + itemOffset);
            if (orientation == RecyclerView.HORIZONTAL) {
                // The cross axis is centred in the full height, without padding.
                int top = (getHeight() - getDecoratedMeasuredHeight(view)) / 2;
                layoutDecorated(view, start, top, start + getDecoratedMeasuredWidth(view),
                        top + getDecoratedMeasuredHeight(view));
            } else {
                int left = (getWidth() - getDecoratedMeasuredWidth(view)) / 2;
                layoutDecorated(view, left, start, left + getDecoratedMeasuredWidth(view),
                        start + getDecoratedMeasuredHeight(view));
            }
            applyItemTransform(view, itemOffset);
        }
        // A copy is iterated, since recycling a view changes the recycler's scrap list.
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            removeAndRecycleView(holder.itemView, recycler);
        }
    }

    private float maxOffset() {
        // With one item or none the result is 0, so the offset cannot move.
        return Math.max(0, (getItemCount() - 1) * interval);
    }

    private int mainSpace() {
        return orientation == RecyclerView.HORIZONTAL
                ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
    }
}
