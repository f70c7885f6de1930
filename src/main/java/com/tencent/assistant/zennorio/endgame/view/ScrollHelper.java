/*
 * Scrolls a RecyclerView by one page: the layout manager supplies the pixel offset for a
 * direction, applied on the axis that matches its orientation.
 */
package com.tencent.assistant.zennorio.endgame.view;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollHelper {

    static void smoothScrollByPage(RecyclerView recyclerView, AbstractViewPagerLayoutManager layoutManager, int direction) {
        int offset = layoutManager.getPageOffset(direction);
        if (layoutManager.getOrientation() == RecyclerView.VERTICAL) {
            recyclerView.smoothScrollBy(0, offset);
        } else {
            recyclerView.smoothScrollBy(offset, 0);
        }
    }
}
