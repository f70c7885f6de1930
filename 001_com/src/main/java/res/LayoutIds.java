package res;

import com.tencent.ehe.R;

/**
 * Layout ids by the names the code uses.
 */
public final class LayoutIds {
    public static final int imeInputDialog = R.layout.ime_input_dialog;
    public static final int J = R.layout.cg_two_button_dialog;

    public static final int recommendView = R.layout.recommend_view;
    public static final int battle_condition_view = R.layout.battle_condition_view;
    public static final int battle_guide_condition_view = R.layout.battle_guide_condition_view;
    public static final int BATTLE_SKIN_ITEM = R.layout.battle_skin_item;
    public static final int SETTLEMENT_RECORD_VIEW = R.layout.settlement_record_view;
    public static final int battle_load_skin_guide_condition_view = R.layout.battle_load_skin_guide_condition_view;
    public static final int load_skin_bg_view = R.layout.load_skin_bg_view;
    private LayoutIds() {
    }
}
