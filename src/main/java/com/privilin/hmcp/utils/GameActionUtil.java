/*
 * Reports whether the app currently holds the record-audio permission and logs the answer; it does
 * not request the permission.
 */
package com.privilin.hmcp.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class GameActionUtil {
    private static String TAG = GameActionUtil.class.getSimpleName();

    /**
     * 查询录音权限
     */
    public static boolean isRecordPermissionAllowed(Context context) {
        // Any result other than PERMISSION_GRANTED, including denied, gives false.
        boolean isRecordPermissionAllowed = androidx.core.content.ContextCompat.checkSelfPermission(context,
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        LogUtils.i(TAG, "hasPermission:" + isRecordPermissionAllowed);
        return isRecordPermissionAllowed;
    }
}
