package com.tencent.ehe.download.utils;

import java.util.Locale;

/**
 * Formats a download speed given in bytes per second, e.g. 1536 gives "1.5KB/S".
 */
public class SpeedFormatUtil {

    public static String format(double bytesPerSecond) {
        if (bytesPerSecond < 1024) {
            return String.format(Locale.US, "%dB/S", (long) bytesPerSecond);
        }
        if (bytesPerSecond < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB/S", bytesPerSecond / 1024);
        }
        return String.format(Locale.US, "%.1fMB/S", bytesPerSecond / 1024 / 1024);
    }
}
