/*
 * Parses JSON into the given class with Gson. It returns null for null input, or after printing
 * the stack trace of any parse exception.
 */
package app.remoteconfig;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

public class JsonUtils {

    @Nullable
    public static <T> T fromJson(String jsonStr, Class<T> clazz) {
        if (jsonStr == null) {
            return null;
        }
        try {
            return new Gson().fromJson(jsonStr, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
