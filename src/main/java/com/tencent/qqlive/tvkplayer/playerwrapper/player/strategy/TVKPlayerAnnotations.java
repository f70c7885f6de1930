/*
 * Defines marker annotations and a runtime Priority annotation. It also collects the methods of a
 * class that carry Priority with a given type, ordered by level. getOrderedMethods routes each
 * request to collectOrderedMethods, which scans the declared methods and insertion-sorts the
 * matches. For classes whose name contains TVKAPhonePlayerStrategy, a non-empty result is kept in
 * one of two static fields, one per type, and returned on later calls.
 */
package com.tencent.qqlive.tvkplayer.playerwrapper.player.strategy;

import logging.Logger2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class TVKPlayerAnnotations
{
    /**
     * API标识
     */
    @Target({ElementType.METHOD, ElementType.TYPE})
    @Retention(RetentionPolicy.SOURCE)
    @Documented
    public static @interface API {
    }

    /**
     * 禁止内部调用
     */
    @Target({ElementType.METHOD, ElementType.TYPE})
    @Retention(RetentionPolicy.SOURCE)
    @Documented
    public static @interface InnerCallDenied {
    }

    /**
     * 具体的顺序
     */
    public enum PriorityLevel {
        LEVEL1,
        LEVEL2,
        LEVEL3,
        LEVEL4,
        LEVEL5,
        LEVEL6;
    }

    /**
     * 类型
     */
    public enum PriorityType {
        UNKNOWN,
        PLAYER,
        DECODER;
    }

    /**
     * 标记
     */
    @Target(value = {ElementType.METHOD, ElementType.TYPE})
    @Retention(value = RetentionPolicy.RUNTIME)
    public @interface Priority {

        /**
         * 默认顺序
         */
        PriorityLevel level() default PriorityLevel.LEVEL1;

        // With the default UNKNOWN, a method is never returned for PLAYER or DECODER requests,
        // because collection matches the type exactly.
        PriorityType type() default PriorityType.UNKNOWN;
    }

    /**
     * Shared by every class whose name contains TVKAPhonePlayerStrategy and keyed only on the
     * requested type; stays null until a scan finds at least one method.
     */
    private static ArrayList<Method> cachedPlayerMethods;
    private static ArrayList<Method> cachedDecoderMethods;

    /**
     * 通用, 获取有序的注解方法, 对于 TVKAPhonePlayerStrategy 的特殊缓存逻辑
     */
    public static ArrayList<Method> getOrderedMethods(Class<?> clazz, PriorityType type) {
        // Other classes are scanned again by reflection on every call.
        if (!clazz.getName().contains("TVKAPhonePlayerStrategy")) {
            return collectOrderedMethods(clazz, type);
        }

        if (type == PriorityType.PLAYER) {
            if (cachedPlayerMethods != null) {
                return cachedPlayerMethods;
            }
        }

        if (type == PriorityType.DECODER) {
            if (cachedDecoderMethods != null) {
                return cachedDecoderMethods;
            }
        }

        ArrayList<Method> orderedMethods =  collectOrderedMethods(clazz, type);
        // Empty results are not cached, so a later call scans again.
        if (orderedMethods.size() > 0) {
            if (type == PriorityType.PLAYER) {
                cachedPlayerMethods = orderedMethods;
            }

            if (type == PriorityType.DECODER) {
                cachedDecoderMethods = orderedMethods;
            }
        }

        return orderedMethods;
    }

    /**
     * 收集有序的注解方法
     */
    private static ArrayList<Method> collectOrderedMethods(Class<?> clazz, PriorityType type) {
        ArrayList<Method> list = new ArrayList<Method>();
        try {
            // getDeclaredMethods leaves out inherited methods and has no guaranteed order, so
            // methods with equal levels keep whatever order it returns.
            Method[] methods = clazz.getDeclaredMethods();
            for (Method m : methods) {
                if (m.getAnnotation(Priority.class) != null) {
                    Priority priority = m.getAnnotation(Priority.class);
                    if (priority.type().equals(type)) {
                        // Walks back from the tail to the last method whose level is not higher
                        // and inserts after it, so equal levels stay in scan order. Example:
                        // [LEVEL1, LEVEL3] plus LEVEL2: LEVEL3 is higher, LEVEL1 is not, so the
                        // new method lands at index 1, giving [LEVEL1, LEVEL2, LEVEL3].
                        int i = list.size() - 1;
                        for (; i >= 0; i--) {
                            Method temp = list.get(i);
                            Priority p = temp.getAnnotation(Priority.class);
                            if (p.level().ordinal() <= priority.level().ordinal()) {
                                list.add(i + 1, m);
                                break;
                            }
                        }
                        // The list was empty or every entry has a higher level, so the method goes
                        // first.
                        if (i < 0) list.add(0, m);
                    }
                }
            }
        } catch (Exception e) {
            // A reflection failure returns whatever was gathered so far instead of throwing.
            logd("getOrderMethods, has exception:" + e.toString());
        }

        return list;
    }

    /**
     * 打印日志
     */
    private static void logd(String msg) {
        Logger2.error("TVKPlayer[TVKPlayerAnnotations.java]", msg);
    }
}
