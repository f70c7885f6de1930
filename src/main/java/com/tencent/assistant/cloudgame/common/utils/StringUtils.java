package com.tencent.assistant.cloudgame.common.utils;

import android.text.TextUtils;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * String helpers for building URLs.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    /** The value's text, URL-encoded as UTF-8; null for a null value. */
    public static String utf8UrlEncodeObjectSafely(Object value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Splits "k1=v1&k2=v2" (with the given separators) into a map; pairs without the key separator
     * are skipped, and an empty text gives null.
     */
    public static Map<String, String> getSplitValue(String text, String pairSeparator, String keySeparator) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Map<String, String> values = new HashMap<>();
        for (String pair : text.split(java.util.regex.Pattern.quote(pairSeparator))) {
            int at = pair.indexOf(keySeparator);
            if (at > 0) {
                values.put(pair.substring(0, at), pair.substring(at + keySeparator.length()));
            }
        }
        return values;
    }
}
