package com.landalia.sdk.permissioneverywhere;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Asks for permissions from code that has no activity, such as the native library's threads.
 * The request is answered from what the app holds: each permission is checked on the context.
 */
public class PermissionEverywhere {

    public static PermissionRequest getPermission(Context context, String[] permissions, int requestCode) {
        return new PermissionRequest(context, permissions, requestCode);
    }

    public static class PermissionRequest {

        private final Context context;
        private final String[] permissions;
        private final int requestCode;

        PermissionRequest(Context context, String[] permissions, int requestCode) {
            this.context = context;
            this.permissions = permissions;
            this.requestCode = requestCode;
        }

        /**
         * Delivers the response to the callback on the calling thread.
         */
        public void enqueue(PermissionResultCallback callback) {
            int[] results = new int[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                results[i] = Util.hasPermission(context, new String[]{permissions[i]})
                        ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
            callback.onComplete(new PermissionResponse(permissions, results, requestCode));
        }
    }
}
