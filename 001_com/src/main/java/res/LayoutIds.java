package res;

import com.tencent.ehe.R;

/**
 * Layout ids by the names the code uses.
 */
public final class LayoutIds {
    public static final int imeInputDialog = R.layout.ime_input_dialog;
    public static final int J = R.layout.cg_two_button_dialog;

    private LayoutIds() {
    }
}
