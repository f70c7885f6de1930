/*
 * Gives colour resource ids from the generated R class the names the code uses. Several fields map
 * to differently named colours, such as rankFirst to rank_first_bg.
 */
package res;

import com.tencent.ehe.R;

/**
 * Colour ids by the names the code uses.
 */
public final class ResColor {
    public static final int highlight = R.color.highlight;
    public static final int highlight_stroke = R.color.highlight_stroke;
    public static final int rankFirst = R.color.rank_first_bg;
    public static final int rankSecond = R.color.rank_second_bg;
    public static final int rankThird = R.color.rank_third_bg;
    public static final int rankDefault = R.color.rank_default_bg;
    public static final int GRADIENT_START = R.color.settlement_gradient_start;

    /**
     * cost_time_gradient_start and costTimeGradientStart are the same id under two spellings;
     * either can be used.
     */
    public static final int cost_time_gradient_start = R.color.cost_time_gradient_start;
    public static final int costTimeGradientStart = R.color.cost_time_gradient_start;
    public static final int battle_again_bg = R.color.battle_again_bg;
    public static final int result_bg = R.color.result_bg;
    public static final int detail_text = R.color.detail_text;
    private ResColor() {
    }
}
