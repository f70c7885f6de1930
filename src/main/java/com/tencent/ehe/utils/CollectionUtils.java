/*
 * Three overloads are chosen by static type; int arrays need their own because a primitive array
 * is not an Object array.
 */
package com.tencent.ehe.utils;

import java.util.Collection;

/**
 * Emptiness checks that take null as empty.
 */
public class CollectionUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(int[] array) {
        return array == null || array.length == 0;
    }
}
