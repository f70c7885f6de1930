/*
 * Allows a camera permission check only when both the local and the server check-each-time flags
 * are set; both flags start false.
 */
package com.privilin.hmcp.beans;

import org.webrtc.haima.beans.CameraConfig;

public class HMCameraConfig extends CameraConfig {
    public boolean permissionCheckEachTimeLocal = false;
    public boolean permissionCheckEachTimeServer = false;

    @Override
    public boolean allowPermissionCheck() {
        return permissionCheckEachTimeLocal && permissionCheckEachTimeServer;
    }
}
