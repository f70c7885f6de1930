package ja;

import com.tencent.ehe.R;

/**
 * View ids by the names the code uses.
 */
public final class IdRes {
    public static final int toggle_background = R.id.toggle_background;
    public static final int toggle_close_thumb = R.id.toggle_close_thumb;
    public static final int toggle_open_thumb = R.id.toggle_open_thumb;

    private IdRes() {
    }
}
