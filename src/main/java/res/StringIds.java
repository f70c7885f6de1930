/*
 * Gives string resource ids the names used in code. The second block repeats four ids of the first
 * under camelCase names: historyMinCostTime, totalPlayCount and successCount for the settlement
 * strings, and loadingText for second_button_waiting.
 */
package res;

import com.tencent.ehe.R;

/**
 * String ids by the names the code uses.
 */
public final class StringIds {
    public static final int button_waiting = R.string.button_waiting;
    public static final int share_rank_format = R.string.share_rank_format;
    public static final int game_result_separator = R.string.game_result_separator;
    public static final int game_result_text = R.string.game_result_text;
    public static final int user_rank_format = R.string.user_rank_format;
    public static final int settlement_min_cost_time = R.string.settlement_min_cost_time;
    public static final int settlement_total_count = R.string.settlement_total_count;
    public static final int settlement_success_count = R.string.settlement_success_count;
    public static final int second_button_waiting = R.string.second_button_waiting;

    /**
     * These aliases hold identical ids, so editing one string in the resources changes the text
     * shown through both names.
     */
    public static final int historyMinCostTime = R.string.settlement_min_cost_time;
    public static final int totalPlayCount = R.string.settlement_total_count;
    public static final int successCount = R.string.settlement_success_count;
    public static final int loadingText = R.string.second_button_waiting;
    private StringIds() {
    }
}
