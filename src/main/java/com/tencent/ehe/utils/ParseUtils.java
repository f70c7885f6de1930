/*
 * Converts loosely typed values to numbers with a fallback, and offers null checks. A Number is
 * narrowed directly and anything else goes through its string form. Any failure prints the stack
 * trace and returns the default.
 */
package com.tencent.ehe.utils;

public class ParseUtils {

    public static int parseIntOrDefault(Object obj, int defaultVal) {
        if (obj == null) return defaultVal;
        try {
            // A Number is narrowed, not parsed: 3.9 gives 3, and a long outside int range wraps.
            if (obj instanceof Number) {
                return ((Number) obj).intValue();
            }

            String value = obj instanceof String ? (String) obj : obj.toString();
            // parseInt does not trim, so " 12" or "1.5" fall through to the default.
            return Integer.parseInt(value);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return defaultVal;
    }


    public static long parseLongOrDefault(Object obj, long defaultVal) {
        if (obj == null) return defaultVal;
        try {
            if (obj instanceof Number) {
                return ((Number) obj).longValue();
            }

            String value = obj instanceof String ? (String) obj : obj.toString();
            return Long.parseLong(value);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return defaultVal;
    }


    public static boolean isNull(Object obj) {
        return obj == null;
    }

    public static <T> T defaultIfNull(T obj, T defaultVal) {
        return obj == null ? defaultVal : obj;
    }
}
