package res;

import com.tencent.ehe.R;

/**
 * View ids by the names the code uses.
 */
public final class IdRes {
    public static final int imeInputText = R.id.ime_input_text;
    public static final int imeSendButton = R.id.ime_send_button;

    private IdRes() {
    }
}
