/*
 * Reads the status bar height and changes the system bar colours, icon style and fullscreen flags
 * of an Activity's window. Each window method first calls isActivityAlive. It does nothing for a
 * null, finishing or destroyed activity, or for one without a window or decor view. The flag
 * argument is a bit mask: bit 1 selects the status bar and bit 2 the navigation bar. Visibility
 * flags are read from the decor view, changed and written back, so flags set elsewhere are kept.
 */
package com.tencent.ehe.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.ehe.base.AABaseApplication;

public class StatusBarUtils {

    public static int getStatusBarHeight() {
        // 0 means unread. If the system dimension cannot be found, the value stays 0 and the
        // lookup repeats on every call.
        if (statusBarHeight == 0) {
            Context context = AABaseApplication.getGlobalContext();
            int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (id > 0) {
                statusBarHeight = context.getResources().getDimensionPixelOffset(id);
            }
        }
        return statusBarHeight;
    }

    private static volatile int statusBarHeight = 0;

    public static void setFullScreen(Activity activity) {
        if (!isActivityAlive(activity)) {
            return;
        }
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        int option = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // ORs the hide flags into the current ones, so nothing already set is cleared. Sticky
        // immersive mode keeps the bars hidden after a swipe shows them briefly.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | option);
    }

    private static boolean isActivityAlive(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        if (activity.isDestroyed()) {
            return false;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return false;
        }
        if (window.getDecorView() == null) {
            return false;
        }
        return true;
    }

    /**
     * flag 必须为 STATUS_BAR 或者 NAV_BAR 或者两者都有
     */
    public static void setBarColors(Activity activity, int flag, int color) {
        if (!isActivityAlive(activity)) {
            return;
        }
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        // flag 3 selects both bars. flag 0 changes neither colour but still writes back the
        // unchanged visibility.
        boolean set_status_bar = (flag & 1) == 1;
        boolean set_nav_bar = (flag & 2) == 2;

        if (set_status_bar) {
            window.setStatusBarColor(color);
        }

        if (set_nav_bar) {
            window.setNavigationBarColor(color);
        }

        int systemUiVisibility = decorView.getSystemUiVisibility();
        if (set_status_bar) {
            // Lets content lay out behind the coloured bar, so callers may need to pad for it.
            systemUiVisibility |= (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (set_nav_bar) {
            systemUiVisibility |= (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
        decorView.setSystemUiVisibility(systemUiVisibility);
    }

    /**
     * flag = STATUS_BAR/NAV_BAR/STATUS_BAR | NAV_BAR
     */
    public static void setBarStyle(Activity activity, int flag, boolean isDarkMode) {
        if (!isActivityAlive(activity)) {
            return;
        }
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        boolean set_status_bar = (flag & 1) == 1;
        boolean set_nav_bar = (flag & 2) == 2;

        // Needed for setStatusBarColor to take effect. The status bar becomes transparent whatever
        // the flag says.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.TRANSPARENT);

        int systemUiVisibility = decorView.getSystemUiVisibility();
        if (set_status_bar) {
            if (isDarkMode) {
                // isDarkMode true sets the light-bar flag, which draws dark icons; false clears it
                // for light icons.
                systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                systemUiVisibility &= (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        if (set_nav_bar) {
            // The navigation bar icon flag is applied only from O on; on older versions set_nav_bar
            // changes nothing here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (isDarkMode) {
                    systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                } else {
                    systemUiVisibility &= (~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                }
            }
        }
        decorView.setSystemUiVisibility(systemUiVisibility);
    }

    public static void setBarColorsDefault(Activity activity, int flag) {
        // Gives transparent bars with content laid out behind them.
        setBarColors(activity, flag, Color.TRANSPARENT);
    }
}
