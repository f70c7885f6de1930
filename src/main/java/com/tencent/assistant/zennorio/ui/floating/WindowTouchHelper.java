/*
 * Handles only the end of a drag: it picks the screen edge nearest the raw touch point and passes
 * that edge, with the point, to the listener given at construction.
 */
package com.tencent.assistant.zennorio.ui.floating;

import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

/**
 * Sends the floating icon, when a drag ends, to the nearest screen edge: 0 left, 1 right, 2 top,
 * 3 bottom.
 */
public class WindowTouchHelper implements IconViewTouchStrategy {
    private final EdgeListener edgeListener;

    public WindowTouchHelper(EdgeListener edgeListener) {
        this.edgeListener = edgeListener;
    }

    @Override
    public void onTouch(View view, MotionEvent event) {
    }

    @Override
    public void onDragEnd(View view, MotionEvent event) {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        // Distances to the left, right, top and bottom edges, in that order, so each index is the
        // edge code. For example, x = 100 on a 1080-wide screen gives 100 and 980.
        int[] distances = {x, metrics.widthPixels - x, y, metrics.heightPixels - y};
        int edge = 0;
        // Strict less-than keeps the lower index on a tie, so the left edge wins over any other
        // edge at the same distance.
        for (int i = 1; i < distances.length; i++) {
            if (distances[i] < distances[edge]) {
                edge = i;
            }
        }
        edgeListener.onEdgeRequested(x, y, edge);
    }
}
