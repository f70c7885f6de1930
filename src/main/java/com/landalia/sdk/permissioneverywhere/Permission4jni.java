/*
 * Lets native callers ask for one permission synchronously. requestPermission starts the request
 * through PermissionEverywhere, blocks the calling thread on a monitor until the result callback
 * fires, and returns whether the permission was granted. Below API 23 it returns true without
 * asking. checkPermission forwards to PermissionCheckUtils.
 */
package com.landalia.sdk.permissioneverywhere;

import android.os.Build;
import android.util.Log;

import com.landalia.sdk.APP;

import java.util.concurrent.atomic.AtomicBoolean;

public class Permission4jni {

    private static final String TAG = "Permission4jni";

    /**
     * This function for jni to request a single permission.
     *
     * @param permissionString permission to request
     * @param reqCode request code
     * @return whether the permission is granted
     */
    public static boolean requestPermission(String permissionString, int reqCode) {
        Log.d(TAG, "request " + permissionString + " permission enter");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A one-element array, so the anonymous callback can write the result back.
            final boolean[] isPermissionGranted = {false};
            // Serves both as the response flag and as the monitor that the two threads share.
            final AtomicBoolean isPermissionResponse = new AtomicBoolean(false);
            PermissionEverywhere.getPermission(APP.getContext(), new String[]{permissionString}, reqCode)
                    .enqueue(new PermissionResultCallback() {
                        @Override
                        public void onComplete(PermissionResponse permissionResponse) {
                            synchronized (isPermissionResponse) {
                                isPermissionGranted[0] = permissionResponse.isGranted();
                                isPermissionResponse.set(true);
                                isPermissionResponse.notifyAll();
                            }
                        }
                    });

            synchronized (isPermissionResponse) {
                // If the callback already ran before this lock was taken, its flag is consumed
                // here and no wait happens; waiting regardless would miss that notifyAll and block
                // forever.
                if (!isPermissionResponse.compareAndSet(true, false)) {
                    try {
                        isPermissionResponse.wait();
                        isPermissionResponse.set(false);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            // An interrupted wait leaves the default false, so the request is reported as denied.
            if (isPermissionGranted[0] == false) {
                Log.d(TAG, "request " + permissionString + " permission failed");
                return false;
            } else {
                Log.d(TAG, "request " + permissionString + " permission granted");
                return true;
            }
        }
        return true;
    }

    public static boolean checkPermission(String permissionString) {
        return PermissionCheckUtils.checkPermission(permissionString);
    }

}
