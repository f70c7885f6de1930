/*
 * Reads screen metrics, the display cutout and system bar sizes, and converts dp to pixels.
 * Density and the plain screen width and height come from the application's DisplayMetrics. Some
 * of these are cached in static fields where -1 means not read yet. intersectsCutout builds a
 * Rect, and cutoutIntersects gets the window's cutout from getDisplayCutout and tests it against
 * the first bounding rect. dpToPx uses the cached density, or a fixed factor when no Context is
 * available.
 */
package com.tencent.ehe.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import app.core.AppBootstrap;
import com.tencent.ehe.base.AABaseApplication;

import java.util.concurrent.atomic.AtomicInteger;

public class ScreenUtils {

    private static final SparseArray<Float> densityMap = new SparseArray<>();


    static {
        densityMap.put(480, 1.5f);
        densityMap.put(720, 2f);
        densityMap.put(1080, 3f);
        densityMap.put(1440, 3.5f);
    }

    private static final AtomicInteger idGenerator = new AtomicInteger(1);
    public static int MODE_DEFAULT = 0;

    public static int MODE_ZERO = 0;

    public static int MODE_UNSET = -1;

    public static int MODE_NONE = 0;

    public static int MODE_ONE = 1;

    public static int MODE_TWO = 2;

    private static int cachedScreenWidth = -1;

    private static int cachedScreenHeight = -1;

    private static int cachedUnusedValue = -1;

    private static float cachedScale = -1.0f;

    /**
     * -1 means unread. Both getDensity overloads share this field, so whichever runs first fixes
     * the value for the process.
     */
    private static float cachedDensity = -1.0f;

    public static float getDensity() {
        // If the application or its metrics are missing, -1 is returned and the next call tries
        // again.
        if (cachedDensity == -1.0f) {
            Application application = AABaseApplication.self();
            if (application != null) {
                DisplayMetrics displayMetrics = application.getResources().getDisplayMetrics();
                if (displayMetrics != null) {
                    cachedDensity = displayMetrics.density;
                }
            }
        }
        return cachedDensity;
    }

    private static float getDensity(Context context) {
        if (cachedDensity != -1.0f) return cachedDensity;
        // A null context falls back to the application-wide lookup.
        if (context == null) return getDensity();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        if (dm != null) cachedDensity = dm.density;
        return cachedDensity;
    }

    public static DisplayCutout getDisplayCutout(Activity activity) {
        if (activity == null) return null;
        // Cutouts exist from P on. The root insets are null while the decor view is not attached
        // to a window, and this returns null in that case.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return null;
        View decorView = activity.getWindow().getDecorView();

        if (decorView == null) {
            return null;
        }
        WindowInsets windowInsets = decorView.getRootWindowInsets();

        if (windowInsets == null) {
            return null;
        }
        return windowInsets.getDisplayCutout();
    }

    /**
     * 获取底部导航栏高度（部分机型可能没有）
     */
    public static int getNavigationBarHeight() {
        int navigationBarHeight = 0;
        Resources rs = AABaseApplication.self().getResources();
        try {
            // Looks the system dimension up by name in the android package; stays 0 when the id is
            // missing or the lookup throws.
            int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
            if (id > 0) {
                navigationBarHeight = rs.getDimensionPixelSize(id);
            }
        } catch (Throwable e) {
        }
        return navigationBarHeight;
    }

    public static int getScreenHeight() {
        Application application = AABaseApplication.self();
        if (application != null) {
            DisplayMetrics displayMetrics = application.getResources().getDisplayMetrics();
            if (displayMetrics != null) {
                return displayMetrics.heightPixels;
            }
        }
        // Returns -1 when the application or its metrics are unavailable.
        return -1;
    }

    public static int getScreenWidth() {
        Application application = AABaseApplication.self();
        if (application != null) {
            DisplayMetrics displayMetrics = application.getResources().getDisplayMetrics();
            if (displayMetrics != null) {
                return displayMetrics.widthPixels;
            }
        }
        return -1;
    }

    public static int getCachedScreenHeight() {
        // Read once and kept. A -1 result also marks the field as unread, so the next call
        // retries. Later size changes such as rotation are not picked up.
        if (cachedScreenHeight == -1) {
            cachedScreenHeight = getScreenHeight();
        }
        return cachedScreenHeight;
    }

    public static int getCachedScreenWidth() {
        if (cachedScreenWidth == -1) {
            cachedScreenWidth = getScreenWidth();
        }
        return cachedScreenWidth;
    }

    public static int getOrientation() {
        return AppBootstrap.getAppContext().getResources().getConfiguration().orientation;
    }

    public static int getRealScreenHeight(Context context) {
        if (context == null) {
            return -1;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int realScreenHeight = -1;

        if (wm != null) {
            DisplayMetrics dm = new DisplayMetrics();
            // getRealMetrics gives the full display size without subtracting system decorations,
            // unlike getScreenHeight.
            wm.getDefaultDisplay().getRealMetrics(dm);
            realScreenHeight = dm.heightPixels;
        }

        return realScreenHeight;
    }

    public static int getRealScreenWidth(Context context) {
        if (context == null) {
            return -1;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int realScreenWidth = -1;

        if (wm != null) {

            try {
                DisplayMetrics dm = new DisplayMetrics();
                wm.getDefaultDisplay().getRealMetrics(dm);
                realScreenWidth = dm.widthPixels;
            } catch (Exception e) {
                AALogUtil.e("ViewUtils", e);
            }

        }

        return realScreenWidth;
    }


    public static boolean intersectsCutout(Activity activity, int x, int y, int w, int h) {
        Rect rect = new Rect();
        rect.left = x;
        // Converts position and size to edges: x=10, y=20, w=100, h=50 gives left 10, top 20,
        // right 110, bottom 70.
        rect.right = x + w;
        rect.top = y;
        rect.bottom = y + h;
        return cutoutIntersects(activity, rect);
    }

    public static boolean cutoutIntersects(Activity activity, Rect rect) {
        DisplayCutout displayCutout = getDisplayCutout(activity);
        if (displayCutout == null) return false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return false;
        // Only the first bounding rect is tested.
        Rect cutoutRect = displayCutout.getBoundingRects().get(0);
        // Rect.intersect also shrinks the passed rect to the overlap when the two intersect, so
        // the caller's rect is changed.
        return rect.intersect(cutoutRect);
    }

    public static int dpToPx(float dp) {
        // A null application takes the fixed-density branch.
        return dpToPx(AABaseApplication.self(), dp);
    }

    public static int dpToPx(Context context, float dp) {
        if (context == null) {
            // Used when no Context exists: 10 dp gives (int)(27.5 + 0.5) = 28 px.
            final double DENSITY = 2.75;
            return (int) (dp * DENSITY + 0.5);
        }
        // Adding 0.5 before the cast rounds to the nearest pixel: 10.3 dp at density 3 gives 30.9
        // + 0.5 = 31.4, so 31.
        return (int) (dp * getDensity(context) + 0.5f);
    }
}
