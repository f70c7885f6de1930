/*
 * Both overloads treat null like an empty container, so callers skip a separate null check. The
 * overload is chosen by the argument's static type.
 */
package com.tencent.assistant.cloudgame.common.utils;

import java.util.Collection;

/**
 * Null-safe collection checks.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(java.util.Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
