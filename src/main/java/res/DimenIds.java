package res;

import com.tencent.ehe.R;

/**
 * Dimension ids by the names the code uses.
 */
public final class DimenIds {
    public static final int content_slide_offset = R.dimen.content_slide_offset;
    public static final int exit_button_slide_offset = R.dimen.exit_button_slide_offset;

    public static final int exitButtonOffset = R.dimen.exit_button_slide_offset;
    private DimenIds() {
    }
}
