/*
 * Converts objects to and from JSON through two preconfigured Gson instances, both with HTML
 * escaping disabled. The public fromJson and toJson go through exposeGson, which handles only
 * @Expose fields. The other instance, gson, renames fields with UnderscoreToCamelNamingStrategy
 * and writes Wire enums through serializeWireEnum.
 */
package com.tencent.ehe.utils;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

/**
 * 对 Gson 进行封装
 */
public class GsonUtil {

    final static Gson exposeGson = new GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .disableHtmlEscaping()
            .excludeFieldsWithModifiers(
                    Modifier.FINAL,
                    Modifier.STATIC,
                    Modifier.TRANSIENT
            )
            .create();

    /**
     * Serializes every non-static, non-transient field under its name converted by
     * UnderscoreToCamelNamingStrategy. Values of com.squareup.wire.WireEnum and its subtypes are
     * written as the primitive from getValue().
     */
    final static Gson gson = new GsonBuilder()
            .excludeFieldsWithModifiers(
                    Modifier.STATIC,
                    Modifier.TRANSIENT
            )
            .disableHtmlEscaping()
            .setFieldNamingStrategy(new UnderscoreToCamelNamingStrategy())
            .registerTypeHierarchyAdapter(com.squareup.wire.WireEnum.class, (JsonSerializer<com.squareup.wire.WireEnum>) GsonUtil::serializeWireEnum)
            .create();

    /**
     * Null is returned for null or empty JSON, a null class, or any parse failure, since every
     * Throwable is swallowed.
     */
    public static <T> T fromJson(String json, Class<T> kClass) {
        T ret = null;
        if (json != null && !json.isEmpty() && kClass != null) {
            try {
                ret = exposeGson.fromJson(json, kClass);
            } catch (Throwable ignore) {
            }
        }
        return ret;
    }

    /**
     * Null becomes "". A String is returned as it is, not quoted, so "abc" gives abc rather than
     * "\"abc\"".
     */
    public static String toJson(Object object) {
        String ret;
        if (object == null) {
            ret = "";
        } else {
            if (object instanceof String) {
                ret = (String)object;
            } else {
                ret = exposeGson.toJson(object);
            }
        }
        return ret;
    }

    /**
     * Registered as a method reference on gson's type hierarchy adapter; typeOfSrc and context are
     * not used.
     */
    private static JsonElement serializeWireEnum(com.squareup.wire.WireEnum src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.getValue());
    }

    /**
     * Leading non-letter characters are kept, the rest is split on underscores and each part after
     * the first gets an upper-case first character. Example: _user_name keeps the prefix _, splits
     * into user and name, and becomes _userName; max_2_x becomes max2X because 2 has no upper
     * case.
     */
    static class UnderscoreToCamelNamingStrategy implements FieldNamingStrategy {

        @Override
        public String translateName(Field field) {
            if (field == null || field.getName() == null) {
                return "";
            }

            String name = field.getName();
            int len = name.length();
            int i;
            // The empty body is intended: the loop only moves i to the first letter, or to len
            // when there is none.
            for(i = 0; i < len && !Character.isLetter(name.charAt(i)); ++i) {
            }
            String prefix = name.substring(0, i);
            // split drops trailing empty parts, so name_ translates to name.
            String[] words = name.substring(i).split("_");
            StringBuilder b = new StringBuilder(prefix).append(words[0]);

            for(int index = 1; index < words.length; ++index) {
                String word = words[index];
                char upper = word.charAt(0);
                if (Character.isLowerCase(upper)) {
                    upper = Character.toUpperCase(upper);
                }

                b.append(upper).append(word.substring(1));
            }

            return b.toString();
        }
    }
}
