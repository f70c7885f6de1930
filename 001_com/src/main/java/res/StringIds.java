package res;

import com.tencent.ehe.R;

/**
 * String ids by the names the code uses.
 */
public final class StringIds {
    public static final int settlement_min_cost_time = R.string.settlement_min_cost_time;
    public static final int settlement_total_count = R.string.settlement_total_count;
    public static final int settlement_success_count = R.string.settlement_success_count;
    public static final int second_button_waiting = R.string.second_button_waiting;

    public static final int historyMinCostTime = R.string.settlement_min_cost_time;
    public static final int totalPlayCount = R.string.settlement_total_count;
    public static final int successCount = R.string.settlement_success_count;
    public static final int loadingText = R.string.second_button_waiting;
    private StringIds() {
    }
}
