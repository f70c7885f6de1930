package res;

import com.tencent.ehe.R;

/**
 * Style ids by the names the code uses.
 */
public final class StyleIds {
    public static final int imeDialog = R.style.ImeDialog;
    public static final int twoButtonDialog = R.style.CGTwoButtonDialog;

    private StyleIds() {
    }
}
