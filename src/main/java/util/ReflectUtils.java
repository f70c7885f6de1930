package util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls a method and reads or writes a field found by reflection, even one that is not public.
 */
public final class ReflectUtils {

    private ReflectUtils() {
    }

    public static Object invoke(Method method, Object receiver, Object... args)
            throws InvocationTargetException, IllegalAccessException {
        method.setAccessible(true);
        return method.invoke(receiver, args);
    }

    public static Field getField(Class<?> clazz, String name) throws NoSuchFieldException {
        Field field = clazz.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    public static void setField(Class<?> clazz, Object receiver, String name, Object value)
            throws NoSuchFieldException, IllegalAccessException {
        getField(clazz, name).set(receiver, value);
    }
}
