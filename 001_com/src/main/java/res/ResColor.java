package res;

import com.tencent.ehe.R;

/**
 * Colour ids by the names the code uses.
 */
public final class ResColor {
    public static final int GRADIENT_START = R.color.settlement_gradient_start;

    private ResColor() {
    }
}
