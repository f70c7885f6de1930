/*
 * Keeps a process-wide static map from a class's canonical name to one registered instance, so
 * code can register a service by class and later fetch it or test for it. Keys are built only by
 * getCacheKey. Every public method passes an empty key, so the class name alone is the key.
 */
package service;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import logging.Logger2;
public class ServiceRegistry {
    private static final Map<String, Object> cache = new HashMap<>();

    //不带key取出
    public static <T> T get(@NonNull Class<T> clazz) {
        String key = getCacheKey(clazz, "");
        if (cache.containsKey(key)) {
            // The cast holds for entries added through register, which pairs each class key with
            // an instance of that type.
            return (T) cache.get(key);
        }
        Logger2.info("CGRAFT", "get(no key) map not found:" + clazz);
        // An unregistered class yields null rather than an exception.
        return null;
    }

    //key非空时拼接到类名后，返回缓存key
    private static <T> String getCacheKey(@NonNull Class<T> clazz, @Nullable String key) {
        Logger2.info("CGRAFT", "getCacheKey:" + clazz + " key:" + key + " loader:" + ServiceRegistry.class.getClassLoader());
        if (TextUtils.isEmpty(key)) {
            return clazz.getCanonicalName();
        }
        return clazz.getCanonicalName() + "_" + key;
    }

    //是否已注册不带key的
    public static <T> boolean isRegistered(@NonNull Class<T> clazz) {
        boolean ret = cache.containsKey(getCacheKey(clazz, ""));
        Logger2.info("CGRAFT",  "isRegister(no key):" + clazz + " ret:" + ret);
        return ret;
    }

    public static void printAllServices(){
        Logger2.info("CGRAFT","printAllService loader: " + ServiceRegistry.class.getClassLoader());
        for (String key : cache.keySet()) {
            Logger2.info("CGRAFT","printAllService Key: " + key + ", Value: " + cache.get(key));
        }
    }

    //注册不带key的
    public static <T> void register(@NonNull Class<T> clazz, @NonNull T service) {
        // Registering the same class again replaces the earlier instance.
        cache.put(getCacheKey(clazz, ""), service);
        Logger2.info("CGRAFT", "register(not key):" + clazz + " service:" + service);
    }
}
