package com.tencent.ehe.zennorio.floating;

import android.content.res.Resources;

/**
 * Placement of the floating icon at a screen edge, in pixels: how far it sits from the edge, and
 * how much of it hides past the edge when it is tucked away.
 */
final class FloatingConfig {
    static final int edgeMargin = FloatingConfigManager.EDGE_MARGIN_X;
    static final int hiddenOffset = (int) (18 * Resources.getSystem().getDisplayMetrics().density);

    private FloatingConfig() {
    }
}
