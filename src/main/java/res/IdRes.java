/*
 * Gives view ids from the generated R class the names the code uses, one constant per id. The
 * first block renames snake_case ids into camelCase. The second, from battle_text on, keeps each
 * id's own R name. Every field refers to an R.id field, so removing or renaming an id in a layout
 * makes this class fail to build.
 */
package res;

import com.tencent.ehe.R;

/**
 * View ids by the names the code uses.
 */
public final class IdRes {
    public static final int rankImage = R.id.rank_image;
    public static final int rankText = R.id.rank_text;
    public static final int avatar = R.id.avatar;
    public static final int nameText = R.id.name_text;
    public static final int resultText = R.id.result_text;
    public static final int badgeImage = R.id.badge_image;
    /**
     * These are plain ints, so nothing checks the layout; findViewById with an id that the
     * inflated layout lacks returns null rather than failing.
     */
    public static final int container = R.id.container;
    public static final int selfHighlight = R.id.self_highlight;
    public static final int actionIcon = R.id.action_icon;
    public static final int activityIcon = R.id.activity_icon;
    public static final int back = R.id.back;
    public static final int battle_end_view = R.id.battle_end_view;
    public static final int failedResultView = R.id.failed_result_view;
    public static final int laterButton = R.id.later_button;
    public static final int loadingImage = R.id.loading_image;
    public static final int result_view = R.id.result_view;
    public static final int share_view = R.id.share_view;
    public static final int skinContainer = R.id.skin_container;
    public static final int skinEffectLayout = R.id.skin_effect_layout;
    public static final int startButton = R.id.start_button;
    public static final int successResultView = R.id.success_result_view;
    /**
     * imeInputText and imeSendButton share the ime prefix of LayoutIds.imeInputDialog and
     * StyleIds.imeDialog, and the twoButton ids share the prefix of the two-button dialog layout
     * and style.
     */
    public static final int imeInputText = R.id.ime_input_text;
    public static final int imeSendButton = R.id.ime_send_button;
    public static final int twoButtonContent = R.id.two_button_content;
    public static final int twoButtonLeft = R.id.two_button_left;
    public static final int twoButtonRight = R.id.two_button_right;
    public static final int twoButtonDivider = R.id.two_button_divider;

    /**
     * From here each field keeps the exact name of its R.id entry, snake_case included, unlike the
     * camelCase block above.
     */
    public static final int battle_text = R.id.battle_text;
    public static final int count_text = R.id.count_text;
    public static final int condition_text = R.id.condition_text;
    public static final int icon = R.id.icon;
    public static final int condition_container = R.id.condition_container;
    public static final int battle_condition_text = R.id.battle_condition_text;
    public static final int skin_recycler_view = R.id.skin_recycler_view;
    public static final int tbui_root = R.id.tbui_root;
    public static final int start_icon = R.id.start_icon;
    public static final int start_challenge = R.id.start_challenge;
    public static final int latter_choice = R.id.latter_choice;
    public static final int g_loading = R.id.g_loading;
    public static final int conditions = R.id.conditions;
    public static final int result = R.id.result;
    public static final int succ = R.id.succ;
    public static final int fail = R.id.fail;
    public static final int fail_des = R.id.fail_des;
    public static final int text = R.id.text;
    public static final int close = R.id.close;
    public static final int activity = R.id.activity;
    /**
     * The private constructor means the class only holds constants and is never instantiated.
     */
    private IdRes() {
    }
}
