package res;

import com.tencent.ehe.R;

/**
 * Colour ids by the names the code uses.
 */
public final class ResColor {
    public static final int highlight = R.color.highlight;
    public static final int highlight_stroke = R.color.highlight_stroke;
    public static final int rank_first_bg = R.color.rank_first_bg;
    public static final int rank_second_bg = R.color.rank_second_bg;
    public static final int rank_third_bg = R.color.rank_third_bg;
    public static final int GRADIENT_START = R.color.settlement_gradient_start;

    public static final int cost_time_gradient_start = R.color.cost_time_gradient_start;
    public static final int costTimeGradientStart = R.color.cost_time_gradient_start;
    private ResColor() {
    }
}
