package com.tencent.assistant.cloudgame.common.utils;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * String helpers for building URLs.
 */
public final class StringUtils {

    private StringUtils() {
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
}
