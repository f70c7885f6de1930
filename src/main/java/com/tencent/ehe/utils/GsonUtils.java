/*
 * Static JSON helpers built on Gson. One shared Gson, which writes nulls and NaN or infinite
 * floats, serves fromJson and both map writers. fromJson reads through ProxyJsonReader, which
 * turns failed primitive reads into defaults. parseMapSafe instead builds a Gson per call with
 * MapDeserializerDoubleAsIntFix, so that whole numbers come back as Long. The JsonObject getters
 * return null for a null object, an empty key or an absent key.
 */
package com.tencent.ehe.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

public class GsonUtils {

    /**
     * Without serializeSpecialFloatingPointValues, writing NaN or Infinity throws. serializeNulls
     * keeps null map values, so {a=null} is written as {"a":null} rather than {}.
     */
    private static final Gson gson = new GsonBuilder()
            .serializeSpecialFloatingPointValues()
            .serializeNulls().create();


    /**
     * JsonObject.get returns Java null only for an absent key. An explicit JSON null is a
     * JsonNull, which reaches getAsBoolean and makes it throw, as objects and arrays do.
     */
    public static Boolean getBoolean(JsonObject jsonObject, String key) {
        if (jsonObject != null && !TextUtils.isEmpty(key)) {
            JsonElement element = jsonObject.get(key);
            return element != null ? element.getAsBoolean() : null;
        } else {
            return null;
        }
    }

    /**
     * A numeric string also converts, so "12" gives 12, while a non-numeric value throws instead
     * of returning null.
     */
    public static Integer getInteger(JsonObject jsonObject, String key) {
        if (jsonObject != null && !TextUtils.isEmpty(key)) {
            JsonElement element = jsonObject.get(key);
            return element != null ? element.getAsInt() : null;
        } else {
            return null;
        }
    }

    /**
     * The converter is registered for exactly Map<String, Object>, and the read uses that same
     * type, so the converter handles the root element.
     */
    @Nullable
    private static Map<String, Object> parseStringMap(String content) {
        GsonBuilder gsonBuilder = new GsonBuilder();

        gsonBuilder.registerTypeAdapter(
                new TypeToken<Map<String, Object>>() {
                }.getType(),
                new MapDeserializerDoubleAsIntFix());

        Gson gson = gsonBuilder.create();

        Type type = new TypeToken<Map<String, Object>>() {
        }.getType();

        return gson.fromJson(content, type);
    }

    public static JsonObject getJsonObject(JsonObject jsonObject, String key) {
        if (jsonObject != null && !TextUtils.isEmpty(key)) {
            JsonElement element = jsonObject.get(key);
            return element != null ? element.getAsJsonObject() : null;
        } else {
            return null;
        }
    }

    /**
     * toString renders the element as JSON text, so a string value comes back with its quote
     * characters and a nested object comes back as its full JSON.
     */
    public static String getJsonString(JsonObject jsonObject, String key) {
        if (jsonObject != null && !TextUtils.isEmpty(key)) {
            JsonElement element = jsonObject.get(key);
            return element != null ? element.toString() : null;
        } else {
            return null;
        }
    }

    /**
     * Every double quote anywhere in the string is removed, not only the enclosing pair, so the
     * text "a"b" becomes ab. Empty input gives null.
     */
    public static String stripQuotes(String s) {
        return (s != null && !TextUtils.isEmpty(s))? s.replace("\"", "") : null;
    }

    /**
     * Only exceptions, such as malformed JSON or a root array failing the map cast, give the empty
     * map. A null result from parseStringMap is returned as it is.
     */
    public static Map<String, Object> parseMapSafe(String content) {
        try {
            return parseStringMap(content);
        } catch (Exception e) {
            AALogUtil.debug("GsonUtils", e.getMessage());
        }
        return new HashMap<String, Object>();
    }

    /**
     * Any exception is logged and turned into null, including the NullPointerException that a null
     * json string causes in StringReader.
     */
    public static <T> T fromJsonSafe(String json, Class<T> classOfT) {
        try {
            return fromJson(json, classOfT);
        } catch (Exception e) {
            AALogUtil.debug("GsonUtils", e.getMessage());
        }
        return null;
    }

    /**
     * Numbers here are bound by classOfT's field types, not by MapDeserializerDoubleAsIntFix. A
     * structural read such as beginObject still throws.
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        StringReader stringReader = new StringReader(json);
        JsonReader reader = new ProxyJsonReader(stringReader);
        reader.setLenient(false);
        return gson.fromJson(reader, classOfT);
    }


    /**
     * Returns null both for unparsable text and for valid JSON that is not an object, such as an
     * array, because the cast then throws and is caught.
     */
    public static JsonObject parseJsonObject(String content) {
        JsonObject result = null;
        JsonParser parser = new JsonParser();
        try {
            result = (JsonObject) parser.parse(content);
        } catch (Exception e) {
            AALogUtil.debug("GsonUtils", e.getMessage());
        }
        return result;
    }

    public static String toJsonStringMap(Map<String, String> map) {
        return gson.toJson(map);
    }

    public static String toJsonMap(Map<String, Object> map) {
        return gson.toJson(map);
    }

    /**
     * Gson's default handling of Object values reads every JSON number as a Double, so 5 would
     * become 5.0. This converter rebuilds the tree itself and keeps whole numbers as Long.
     */
    static class MapDeserializerDoubleAsIntFix implements JsonDeserializer<Map<String, Object>> {

        @SuppressWarnings("unchecked")
        @Override
        public Map<String, Object> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // Generics are erased, but the cast still checks Map at run time, so a root array,
            // which converts to a List, throws ClassCastException here.
            return (Map<String, Object>) convertElement(json);
        }

        @Nullable
        public Object convertElement(JsonElement json) {

            // Recurses depth first: arrays become ArrayLists, objects become insertion-ordered
            // LinkedTreeMaps, and primitives become Boolean, String, Long or Double.
            if (json.isJsonArray()) {
                List<Object> list = new ArrayList<>();
                JsonArray arr = json.getAsJsonArray();
                for (JsonElement anArr : arr) {
                    list.add(convertElement(anArr));
                }
                return list;
            } else if (json.isJsonObject()) {
                Map<String, Object> map = new LinkedTreeMap<>();
                JsonObject obj = json.getAsJsonObject();
                Set<Map.Entry<String, JsonElement>> entitySet = obj.entrySet();
                for (Map.Entry<String, JsonElement> entry : entitySet) {
                    map.put(entry.getKey(), convertElement(entry.getValue()));
                }
                return map;
            } else if (json.isJsonPrimitive()) {
                JsonPrimitive prim = json.getAsJsonPrimitive();
                if (prim.isBoolean()) {
                    return prim.getAsBoolean();
                } else if (prim.isString()) {
                    return prim.getAsString();
                } else if (prim.isNumber()) {
                    Number num = prim.getAsNumber();
                    // The ceiling equals the truncated long only for whole values. For 3, ceil
                    // gives 3.0 and longValue gives 3, so the result is Long 3. For 2.5, ceil
                    // gives 3.0 but longValue gives 2, so the result is Double 2.5.
                    return Math.ceil(num.doubleValue()) == num.longValue() ? num.longValue() : num.doubleValue();
                } else {
                    return null;
                }
            }
            // A JSON null is none of the three kinds, so it ends here as a null entry.
            return null;
        }

    }

    /**
     * Each overridden next* method catches any exception from the standard read, logs it and
     * returns a default (0, 0L, 0.0, false or an empty string) instead of passing the exception on
     * to Gson.
     */
    public static class ProxyJsonReader extends JsonReader {

        public ProxyJsonReader(Reader in) {
            super(in);
        }

        @Override
        public int nextInt() {
            int result = 0;
            try {
                result = super.nextInt();
            } catch (Exception e) {
                AALogUtil.debug("ProxyJsonReader", e.getMessage());
            }
            return result;
        }

        @Override
        public long nextLong() {
            long result = 0;
            try {
                result = super.nextLong();
            } catch (Exception e) {
                AALogUtil.debug("ProxyJsonReader", e.getMessage());
            }
            return result;
        }

        @Override
        public String nextName() {
            String result = "";
            try {
                result = super.nextName();
            } catch (Exception e) {
                AALogUtil.debug("ProxyJsonReader", e.getMessage());
            }
            return result;
        }

        @Override
        public boolean nextBoolean() {
            boolean result = false;
            try {
                result = super.nextBoolean();
            } catch (Exception e) {
                AALogUtil.debug("ProxyJsonReader", e.getMessage());
            }
            return result;
        }

        @Override
        public double nextDouble() {
            double result = 0.0;
            try {
                result = super.nextDouble();
            } catch (Exception e) {
                AALogUtil.debug("ProxyJsonReader", e.getMessage());
            }
            return result;
        }

        @Override
        public String nextString() {
            String result = "";
            try {
                result = super.nextString();
            } catch (Exception e) {
                AALogUtil.debug("ProxyJsonReader", e.getMessage());
            }
            return result;
        }
    }

}
