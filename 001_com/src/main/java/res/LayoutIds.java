package res;

import com.tencent.ehe.R;

/**
 * Layout ids by the names the code uses.
 */
public final class LayoutIds {
    public static final int imeInputDialog = R.layout.ime_input_dialog;

    private LayoutIds() {
    }
}
