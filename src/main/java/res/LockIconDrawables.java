/*
 * Gives drawable ids from the generated R class: three rank icons, a tall icon, large and small
 * lock icons, and the condition marks. condition_finished and condition_unfinished hold the same
 * ids as the DrawableIds fields of those names.
 */
package res;

import com.tencent.ehe.R;

/**
 * Drawable ids by the names the code uses.
 */
public final class LockIconDrawables {
    public static final int rankFirst = R.drawable.rank_icon_first;
    public static final int rankSecond = R.drawable.rank_icon_second;
    public static final int rankThird = R.drawable.rank_icon_third;
    public static final int tall_icon = R.drawable.tall_icon;
    public static final int LOCK_ICON_LARGE = R.drawable.lock_icon_large;
    public static final int LOCK_ICON_SMALL = R.drawable.lock_icon_small;

    public static final int condition_finished = R.drawable.condition_finished;
    public static final int condition_unfinished = R.drawable.condition_unfinished;
    private LockIconDrawables() {
    }
}
