/*
 * Screen helpers that read system bar heights from the platform's dimension resources, guess
 * whether a navigation bar is shown, and switch the status bar to dark icons, including through
 * reflective vendor paths. Failures from missing resources or vendor APIs are swallowed and become
 * 0, false or no change.
 */
package com.tencent.ehe.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ScreenUtil {
    /**
     * -1 marks "not yet read"; a successful read is cached for the life of the process.
     */
    private static int cachedStatusBarHeight = -1;
    /**
     * Returns the configured navigation_bar_height dimension, or 0 if the resource is missing or
     * the lookup throws; this value does not show that the bar is visible.
     */
    public static int getNavigationBarHeight(Context context) {
        try {
            Resources res = context.getResources();
            int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
            if (id > 0) {
                return res.getDimensionPixelSize(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int getStatusBarHeight() {
        if (cachedStatusBarHeight == -1) {
            try {
                // If the lookup throws, the cache stays -1, so this call returns -1 and the next
                // call tries again.
                cachedStatusBarHeight = Resources.getSystem().getDimensionPixelSize(Resources.getSystem().getIdentifier("status_bar_height","dimen", "android"));
            } catch (NullPointerException | Resources.NotFoundException ex) {

            }
        }
        return cachedStatusBarHeight;
    }

    public static boolean hasNavigationBar(Context context) {
        String brand = Build.BRAND;
        String navigationBarForciblyShown;
        // Two brands are read from a global setting instead: a value of 1 means no bar, and any
        // other value, including the missing-key default 0, means a bar.
        if (brand.equalsIgnoreCase("HUAWEI")) {
            navigationBarForciblyShown = "navigationbar_is_min";
        } else if (brand.equalsIgnoreCase("XIAOMI")) {
            navigationBarForciblyShown = "force_fsg_nav_bar";
        } else {
            navigationBarForciblyShown = null;
        }

        if (!TextUtils.isEmpty(navigationBarForciblyShown)) {
            int val = Settings.Global.getInt(context.getContentResolver(), navigationBarForciblyShown, 0);
            return val != 1;
        } else {
            // 正常Android版本
            Object windowObj = context.getSystemService(Context.WINDOW_SERVICE);
            if (windowObj == null) {
                return false;
            }
            WindowManager wm = (WindowManager) windowObj;
            Display display = wm.getDefaultDisplay();
            DisplayMetrics point1 = new DisplayMetrics();
            display.getRealMetrics(point1);
            int deviceHeight = point1.heightPixels;   // 屏幕实际的尺寸
            int deviceWidth = point1.widthPixels;
            DisplayMetrics point2 = new DisplayMetrics();
            display.getMetrics(point2); //获得的height是减掉底部导航栏后的尺寸
            int displayHeight = point2.heightPixels;
            int displayWidth = point2.widthPixels;

            // 显示区域加上导航栏高度超出屏幕实际尺寸时，认为没有导航栏
            if (displayHeight > displayWidth) {
                // Worked portrait example: real size 1080x2340, display 1080x2214 and bar height
                // 126 give 126+2214=2340, which is not above 2340, so 2340−2214=126>0 returns
                // true. A bar height of 130 would give 2344 and return false. Landscape compares
                // widths the same way.
                if (getNavigationBarHeight(context) + displayHeight > deviceHeight) {
                    return false;
                }
            } else if (getNavigationBarHeight(context) + displayWidth > deviceWidth) {
                return false;
            }
            return deviceWidth - displayWidth > 0 || deviceHeight - displayHeight > 0;
        }
    }

    // 设置状态栏为黑色字体
    @TargetApi(Build.VERSION_CODES.M)
    public static void setLightStatusBar(Activity activity) {
        // Both vendor helpers run first and do nothing on devices without those APIs; the platform
        // flag then covers API 23 and later.
        setMiuiDarkStatusBar(activity.getWindow(), true);
        setMeizuDarkStatusBar(activity.getWindow(), true);

        // This call replaces the whole set of visibility flags, so flags set earlier on the decor
        // view are cleared. LAYOUT_FULLSCREEN makes the content draw under the status bar.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @SuppressLint("PrivateApi")
    private static void setMiuiDarkStatusBar(Window window, boolean darkModeEnable) {
        Class<? extends Window> clazz = window.getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // The flag is a static field, so the object argument to getInt is ignored.
            // setExtraFlags takes a value and a mask: passing the flag as both sets it, while 0
            // with the mask clears it.
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            if (darkModeEnable) {
                //状态栏黑色字体
                extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
            } else {
                //清除黑色字体
                extraFlagField.invoke(window, 0, darkModeFlag);
            }
        } catch (Exception e) {
        }
    }

    private static void setMeizuDarkStatusBar(Window window, boolean darkModeEnable) {
        if (window == null) {
            return;
        }
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags2 = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            meizuFlags.setAccessible(true);
            meizuFlags2.setAccessible(true);
            // Reads the static flag bit and the window's own flags field, sets or clears that bit,
            // then setAttributes applies the changed params.
            int statusBarDarkVal = meizuFlags.getInt(null);
            int value = meizuFlags2.getInt(lp);
            if (darkModeEnable) {
                value |= statusBarDarkVal;
            } else {
                value &= ~statusBarDarkVal;
            }
            meizuFlags2.setInt(lp, value);
            window.setAttributes(lp);
        } catch (Exception e) {
        }
    }
}
