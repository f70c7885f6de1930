/*
 * Builds GradientDrawable backgrounds: a rounded rectangle from a color resource, a shape with one
 * radius on every corner, or a shape with only one side's corners rounded. Every radius is given
 * in dp and passed through DensityUtil.dp2px before use.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.tencent.assistant.cloudgame.common.utils.DensityUtil;

public class DrawableUtils {

    /**
     * Here color is a color resource id resolved by getColor, and the corner radius is fixed at 10
     * dp.
     */
    public static Drawable createRoundRectDrawable(Context context, int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(DensityUtil.dp2px(context, 10.0F));
        shape.setColor(getColor(context, color));
        return shape;
    }

    /**
     * shapeType is a GradientDrawable shape constant. colorId is passed straight to setColor as a
     * color value, not resolved as a resource.
     */
    public static Drawable createShapeDrawable(Context context, int shapeType, float cornerRadius, int colorId) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(shapeType);
        shape.setCornerRadius(DensityUtil.dp2px(context, cornerRadius));
        shape.setColor(colorId);
        return shape;
    }

    /**
     * Like createShapeDrawable, colorId is used directly as a color value; radius applies only to
     * the corners that cornerType selects.
     */
    public static Drawable createCornerDrawable(Context context, int shapeType, float radius, int colorId, int cornerType) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(shapeType);
        shape.setCornerRadii(buildCornerRadii(context, cornerType, radius));
        shape.setColor(colorId);
        return shape;
    }

    private static float[] buildCornerRadii(Context context, int cornerType, float radius) {
        float v = DensityUtil.dp2px(context, radius);
        // setCornerRadii takes x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // cornerType 0 rounds the right corners, 1 the left, 2 the bottom, 3 the top, and any
        // other value all four.
        return switch (cornerType) {
            case 0 -> new float[]{0, 0, v, v, v, v, 0, 0};
            case 1 -> new float[]{v, v, 0, 0, 0, 0, v, v};
            case 2 -> new float[]{0, 0, 0, 0, v, v, v, v};
            case 3 -> new float[]{v, v, v, v, 0, 0, 0, 0};
            default -> new float[]{v, v, v, v, v, v, v, v};
        };
    }

    /**
     * Resources.getColor resolves a color resource id and throws Resources.NotFoundException for
     * an unknown id.
     */
    public static int getColor(Context context, int colorId) {
        return context.getResources().getColor(colorId);
    }
}
