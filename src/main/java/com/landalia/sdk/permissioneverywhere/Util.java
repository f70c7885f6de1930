/*
 * Reports whether the context holds every listed permission. Below API 23, and for an empty array,
 * it returns true. The loop keeps checking after a denial, which does not change the result.
 */
package com.landalia.sdk.permissioneverywhere;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

class Util {
    public static boolean hasPermission(Context context, String[] perms) {
        boolean hasAllPermissions = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String perm : perms) {
                boolean hasPerm = (context.checkSelfPermission(perm) ==
                        PackageManager.PERMISSION_GRANTED);
                if (!hasPerm) {
                    hasAllPermissions = false;
                }
            }
        }
        return hasAllPermissions;
    }
}
