/*
 * Builds GradientDrawable backgrounds in pixels from dp sizes scaled by display density, and wraps
 * ContextCompat colour and drawable lookups. createEdgeRoundRect starts from createRoundRect and
 * swaps its uniform corner radius for per-corner radii that leave the two corners on the given
 * edge square.
 */
package bg;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

/**
 * Builds the floating icon's backgrounds: rounded rectangles, and ones rounded only on the side
 * away from a screen edge (0 left, 1 right, 2 top, 3 bottom).
 */
public final class DrawableFactory {
    private DrawableFactory() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static Drawable createDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    public static Drawable createRoundRect(Context context, int strokeWidthDp, int radiusDp, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(context, radiusDp));
        // A zero or negative width draws no outline; a positive one is drawn in the fill colour
        // and truncated to pixels, so 1 dp at density 2.75 gives 2 px.
        if (strokeWidthDp > 0) {
            drawable.setStroke((int) dp(context, strokeWidthDp), color);
        }
        return drawable;
    }

    public static Drawable createEdgeRoundRect(Context context, int strokeWidthDp, int radiusDp, int color, int edge) {
        // The cast holds because createRoundRect always returns a GradientDrawable.
        GradientDrawable drawable = (GradientDrawable) createRoundRect(context, strokeWidthDp, radiusDp, color);
        float r = dp(context, radiusDp);
        // corners: top-left, top-right, bottom-right, bottom-left (x and y each)
        float[] radii;
        switch (edge) {
            case 0:
                radii = new float[]{0, 0, r, r, r, r, 0, 0};
                break;
            case 1:
                radii = new float[]{r, r, 0, 0, 0, 0, r, r};
                break;
            case 2:
                radii = new float[]{0, 0, 0, 0, r, r, r, r};
                break;
            // Any edge other than 0, 1 or 2, including 3, squares the bottom corners.
            default:
                radii = new float[]{r, r, r, r, 0, 0, 0, 0};
                break;
        }
        // Per-corner radii replace the uniform radius set by createRoundRect.
        drawable.setCornerRadii(radii);
        return drawable;
    }

    /** A rounded rectangle filled with fillColor and outlined in strokeColor (radius in dp). */
    public static Drawable createBackground(Context context, int fillColor, float radiusDp, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        // Scaled inline because dp takes an int; a float keeps fractional sizes, so 4.5 dp at
        // density 2 gives 9 px.
        drawable.setCornerRadius(radiusDp * context.getResources().getDisplayMetrics().density);
        // The outline is always 1 dp, truncated to whole pixels.
        drawable.setStroke((int) dp(context, 1), strokeColor);
        return drawable;
    }

    private static float dp(Context context, int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
