/*
 * Exposes drawable ids from the generated R class as constants, so code reaches the finished and
 * unfinished condition marks and the three again-button images through this class.
 */
package res;

import com.tencent.ehe.R;

/**
 * Drawable ids by the names the code uses.
 */
public final class DrawableIds {
    public static final int condition_finished = R.drawable.condition_finished;
    public static final int condition_unfinished = R.drawable.condition_unfinished;
    public static final int again_button = R.drawable.again_button;
    public static final int again_button_disabled = R.drawable.again_button_disabled;
    public static final int again_button_unavailable = R.drawable.again_button_unavailable;

    private DrawableIds() {
    }
}
