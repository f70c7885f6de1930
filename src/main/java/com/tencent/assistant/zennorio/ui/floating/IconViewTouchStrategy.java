package com.tencent.assistant.zennorio.ui.floating;

import android.view.MotionEvent;
import android.view.View;

/**
 * How the floating icon reacts to the player's touches: it sees each touch, and the end of a drag
 * picks the edge the icon goes back to.
 */
public interface IconViewTouchStrategy {
    void onTouch(View view, MotionEvent event);

    void onDragEnd(View view, MotionEvent event);

    interface EdgeListener {
        void onEdgeRequested(int x, int y, int edge);
    }
}
