/*
 * Static helpers that convert dp and sp sizes to pixels from the context's display metrics and
 * read the default display's rotation.
 */
package com.privilin.hmcp.utils;

import android.content.Context;
import android.view.WindowManager;

public class DisplayUtil {

    public static int dp2px(Context context, int dp){
        // Rounds to the nearest pixel: at density 1.5, 3 dp gives 4.5 and becomes 5.
        return Math.round((float) dp * context.getResources().getDisplayMetrics().density);
    }

    public static int sp2px(Context context, int sp){
        // scaledDensity also reflects the user's font size setting, so the same number of sp can
        // give more pixels than the same number of dp.
        return Math.round((float) sp * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * 获取屏幕旋转角度
     * 0: 竖屏，Portrait
     * 1: 横屏，Landscape  and turned left 90 degrees
     * 2: 反向竖屏，Reverse portrait
     * 3: 反向横屏 Landscape  and turned right 90 degrees
     * context为空时返回-1
     */
    public static int getSystemDisplayRotation(Context context){
        if(context == null){
            return -1;
        }
        WindowManager windowManager = (WindowManager) context.
                getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getRotation();
    }
}
