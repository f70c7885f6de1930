package util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls a method found by reflection, even one that is not public.
 */
public final class ReflectUtils {

    private ReflectUtils() {
    }

    public static Object invoke(Method method, Object receiver, Object... args)
            throws InvocationTargetException, IllegalAccessException {
        method.setAccessible(true);
        return method.invoke(receiver, args);
    }
}
