package ja;

import com.tencent.ehe.R;

/**
 * Drawable ids by the names the code uses.
 */
public final class LockIconDrawables {
    public static final int switch_close_bg = R.drawable.switch_close_bg;
    public static final int switch_open_bg = R.drawable.switch_open_bg;
    public static final int switch_thumb_bg = R.drawable.switch_thumb_bg;

    private LockIconDrawables() {
    }
}
