/*
 * Copies one field's value from a source object onto the field of the same name in a target class
 * by reflection, and caches the target fields it finds. copyFieldValue returns early on any null
 * argument and skips empty names and names in ignoredFieldNames. It then finds the target field
 * through the cache or getDeclaredField and copies only when the two fields' generic types are
 * equal. Any exception is caught and logged, so the caller gets no signal that a copy failed.
 */
package com.tencent.assistant.zennorio.common.utils;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import logging.Logger2;

/**
 * 反射工具类
 */
public class CGReflectionUtils {

    private static final String LOG_TAG = "CGReflectionUtils";

    /** 按类名和属性名缓存的目标属性 */
    private static final Map<String, Field> fieldCache = new HashMap<String, Field>();

    // 忽略拷贝的属性名
    private static final Set<String> ignoredFieldNames = new HashSet<String>() {
        {
            // CREATOR is never copied, and any other name added to this set would be skipped the
            // same way.
            add("CREATOR");
        }
    };

    /**
     * A null or empty name counts as ignored, so a field without a usable name is never copied.
     */
    private static boolean isIgnoredField(@Nullable String fieldName) {
        if (TextUtils.isEmpty(fieldName)) {
            return true;
        }
        return ignoredFieldNames.contains(fieldName);
    }

    public static void copyFieldValue(@Nullable Object srcObj, @Nullable Field field, @Nullable Class cls,
            @Nullable Object targetObj) {
        if (srcObj == null
                || field == null
                || cls == null
                || targetObj == null) {
            return;
        }
        try {
            String fieldName = field.getName();
            if (isIgnoredField(fieldName)) {
                return;
            }
            Field targetField = null;
            Map<String, Field> fieldCache = CGReflectionUtils.fieldCache;
            String cacheKey = cls.getName() + "#" + fieldName;
            if (fieldCache.containsKey(cacheKey)) {
                targetField = fieldCache.get(cacheKey);
            }
            Type fieldType = field.getGenericType();
            // getDeclaredField sees only fields declared on cls itself, not inherited ones. A
            // missing name throws NoSuchFieldException, which the catch below logs.
            targetField = null == targetField ? cls.getDeclaredField(fieldName)  : targetField;
            Type targetFieldType = targetField.getGenericType();
            // Types are compared with equals; when they differ the target keeps its value and
            // nothing is cached for that name.
            if (!targetFieldType.equals(fieldType)) {
                return;
            }
            // Lets the copy write target fields that are private or otherwise not public.
            targetField.setAccessible(true);
            // copy属性
            targetField.set(targetObj, field.get(srcObj));
            // The cache is keyed by class name and field name and is written only after a successful copy.
            fieldCache.put(cacheKey, targetField);
        } catch (Throwable e) {
            Logger2.error(LOG_TAG, "updateField exception " + Log.getStackTraceString(e));
        }
    }

}
