/*
 * Each isNotEmpty is the negation of the matching isEmpty, so null counts as empty for maps and
 * collections alike. Which overload runs follows the argument's static type.
 */
package com.tencent.assistant.cloudgame.common.utils;

import java.util.Map;

/**
 * Null-safe map checks.
 */
public final class MapUtils {

    private MapUtils() {
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(java.util.Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(java.util.Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }
}
