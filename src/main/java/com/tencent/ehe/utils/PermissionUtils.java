/*
 * Reports whether the app may draw overlays, returning false and logging if the platform check
 * throws.
 */
package com.tencent.ehe.utils;

import android.content.Context;
import android.provider.Settings;

public class PermissionUtils {

    public static boolean canDrawOverlays(Context context) {
        boolean ret = false;
        try {
            ret = Settings.canDrawOverlays(context);
        } catch (Exception e) {
            AALogUtil.e("Permission", e);
        }
        return ret;
    }

}
