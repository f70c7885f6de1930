package res;

import com.tencent.ehe.R;

/**
 * String ids by the names the code uses.
 */
public final class StringRes {
    public static final int success_count = R.string.success_count;
    public static final int success_count_reached = R.string.success_count_reached;

    private StringRes() {
    }
}
