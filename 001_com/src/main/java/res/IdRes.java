package res;

import com.tencent.ehe.R;

/**
 * View ids by the names the code uses.
 */
public final class IdRes {
    public static final int imeInputText = R.id.ime_input_text;
    public static final int imeSendButton = R.id.ime_send_button;
    public static final int R1 = R.id.two_button_content;
    public static final int i2 = R.id.two_button_left;
    public static final int k2 = R.id.two_button_right;
    public static final int D2 = R.id.two_button_divider;
    public static final int twoButtonTitle = R.id.two_button_title;

    public static final int battle_text = R.id.battle_text;
    public static final int count_text = R.id.count_text;
    public static final int condition_text = R.id.condition_text;
    public static final int icon = R.id.icon;
    public static final int condition_container = R.id.condition_container;
    public static final int battle_condition_text = R.id.battle_condition_text;
    public static final int skin_recycler_view = R.id.skin_recycler_view;
    private IdRes() {
    }
}
