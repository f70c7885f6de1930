package com.landalia.sdk.permissioneverywhere;

/**
 * The result of a permission request: the permissions asked for, their grant results and the
 * request code.
 */
public class PermissionResponse {

    private final String[] permissions;
    private final int[] grantResults;
    private final int requestCode;

    public PermissionResponse(String[] permissions, int[] grantResults, int requestCode) {
        this.permissions = permissions;
        this.grantResults = grantResults;
        this.requestCode = requestCode;
    }

    /**
     * True when every permission asked for is granted.
     */
    public boolean isGranted() {
        for (int result : grantResults) {
            if (result != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return grantResults.length == permissions.length;
    }
}
