package res;

import com.tencent.ehe.R;

/**
 * Drawable ids by the names the code uses.
 */
public final class LockIconDrawables {
    public static final int tall_icon = R.drawable.tall_icon;

    private LockIconDrawables() {
    }
}
