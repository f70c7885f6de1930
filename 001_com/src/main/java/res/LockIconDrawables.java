package res;

import com.tencent.ehe.R;

/**
 * Drawable ids by the names the code uses.
 */
public final class LockIconDrawables {
    public static final int tall_icon = R.drawable.tall_icon;
    public static final int LOCK_ICON_LARGE = R.drawable.lock_icon_large;
    public static final int LOCK_ICON_SMALL = R.drawable.lock_icon_small;

    private LockIconDrawables() {
    }
}
