package com.landalia.sdk.permissioneverywhere;

/**
 * Contains a callback that is invoked when the permission request has completed.
 */
public interface PermissionResultCallback {
    /**
     * Method is called when result is sent by user.
     *
     * @param permissionResponse Permission request result
     */
    void onComplete(PermissionResponse permissionResponse);
}
