/*
 * Null-tolerant checks where null counts as empty, and isOutOfRange also treats a null list as out
 * of range.
 */
package com.tencent.assistant.cloudgame.common.utils;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Null-safe list and map checks.
 */
public final class ListUtils {

    private ListUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isOutOfRange(int index, List<?> list) {
        // For example, index 3 on a 3-element list is out of range, as is any negative index.
        return list == null || index < 0 || index >= list.size();
    }
}
