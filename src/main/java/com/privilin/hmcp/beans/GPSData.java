package com.privilin.hmcp.beans;

/**
 * A location the app sends to the cloud instance.
 */
public class GPSData {

    public static boolean isValid(GPSData data) {
        return data != null;
    }
}
