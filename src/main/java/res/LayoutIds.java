/*
 * Gives layout ids from the generated R class the names the code inflates them by. Most fields
 * keep the layout's own name, but a few rename it, so a field name does not always show which XML
 * file gets inflated.
 */
package res;

import com.tencent.ehe.R;

/**
 * Layout ids by the names the code uses.
 */
public final class LayoutIds {
    /**
     * settlementItem points at trail_room_rank_item, so changing this item means editing that
     * file, not one named after settlement.
     */
    public static final int settlementItem = R.layout.trail_room_rank_item;
    public static final int trialBattle = R.layout.trial_battle;
    public static final int battleAction = R.layout.battle_action;
    public static final int battle_layout = R.layout.battle_layout;
    public static final int battle_failed_result_view = R.layout.battle_failed_result_view;
    public static final int battle_condition_item = R.layout.battle_condition_item;
    public static final int battle_success_result_view = R.layout.battle_success_result_view;
    public static final int trail_room_battle_result_view = R.layout.trail_room_battle_result_view;
    public static final int trail_battle_image_share_view = R.layout.trail_battle_image_share_view;
    public static final int trail_room_battle_end_view = R.layout.trail_room_battle_end_view;
    public static final int imeInputDialog = R.layout.ime_input_dialog;
    public static final int twoButtonDialog = R.layout.cg_two_button_dialog;

    public static final int recommendView = R.layout.recommend_view;
    public static final int battle_condition_view = R.layout.battle_condition_view;
    public static final int battle_guide_condition_view = R.layout.battle_guide_condition_view;
    /**
     * BATTLE_SKIN_ITEM and SETTLEMENT_RECORD_VIEW use constant-style names but are ordinary
     * R.layout ids like the rest.
     */
    public static final int BATTLE_SKIN_ITEM = R.layout.battle_skin_item;
    public static final int SETTLEMENT_RECORD_VIEW = R.layout.settlement_record_view;
    public static final int battle_load_skin_guide_condition_view = R.layout.battle_load_skin_guide_condition_view;
    public static final int load_skin_bg_view = R.layout.load_skin_bg_view;
    /**
     * battle_settlement_view_v2 and battleSettlementView point at two distinct layout files, not
     * at two names for one file.
     */
    public static final int battle_settlement_view_v2 = R.layout.battle_settlement_view_v2;
    public static final int battleSettlementView = R.layout.battle_settlement_view;
    public static final int trail_battle_result = R.layout.trail_battle_result;
    public static final int trail_battle_start = R.layout.trail_battle_start;
    public static final int condition_item = R.layout.condition_item;
    public static final int switchButton = R.layout.switch_button;
    private LayoutIds() {
    }
}
