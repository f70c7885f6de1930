// Stand-in for the CrabShell app-shell SDK: its reflection helpers over the platform's classes.
package com.tencent.crabshell.loader;

import android.content.Context;

import java.lang.reflect.Field;

public class ReflectHelper {
    /** The process's ActivityThread (the given one when not null). */
    public static Object getActivityThread(Context context, Class<?> activityThreadClass) throws Exception {
        Class<?> clazz = activityThreadClass != null ? activityThreadClass : Class.forName("android.app.ActivityThread");
        return clazz.getMethod("currentActivityThread").invoke(null);
    }

    /** The accessible field of that name on the object's class or a superclass. */
    public static Field findField(Object instance, String name) throws NoSuchFieldException {
        return findFieldInClass(instance.getClass(), name);
    }

    public static Field findFieldInClass(Class<?> clazz, String name) throws NoSuchFieldException {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name + " in " + clazz);
    }
}
