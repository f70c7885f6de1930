/*
 * Every conversion reads the density from the context's current display metrics, so results follow
 * the resources' configuration. The dp aliases all route to dpToPx.
 */
package com.tencent.assistant.cloudgame.common.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.widget.TextView;

/**
 * Converts between dp and pixels, reads the screen size and sets a text's font weight.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds to nearest: 10dp at density 2.75 is 27.5, giving 28px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int pxToDp(Context context, float px) {
        // Rounds the other way, so px to dp to px can drift: 27px at 2.75 gives 10dp, which maps
        // back to 28px.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static void applyFontWeight(TextView textView, int weight) {
        // Builds a non-italic typeface of the given weight from the current one. Typeface.create
        // with a weight needs API 28.
        textView.setTypeface(Typeface.create(textView.getTypeface(), weight, false));
    }
}
