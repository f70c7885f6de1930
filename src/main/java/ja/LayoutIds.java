package ja;

import com.tencent.ehe.R;

/**
 * Layout ids by the names the code uses.
 */
public final class LayoutIds {
    public static final int toggle_view = R.layout.toggle_view;

    private LayoutIds() {
    }
}
