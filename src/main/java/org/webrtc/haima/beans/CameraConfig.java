package org.webrtc.haima.beans;

/**
 * Camera settings of the RTC upload; whether the camera permission is checked each time.
 */
public class CameraConfig {

    public boolean allowPermissionCheck() {
        return false;
    }
}
