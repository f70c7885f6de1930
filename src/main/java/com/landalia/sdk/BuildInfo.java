package com.landalia.sdk;

import android.os.Build;

/**
 * The device's maker, model and Android release, as the audio code keys its per-device settings.
 */
public class BuildInfo {

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getBuildRelease() {
        return Build.VERSION.RELEASE;
    }
}
