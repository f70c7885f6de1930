/*
 * All parsing shares one Gson instance. fromJson, json2Obj, fromJsonList, json2ObjList and
 * obj2Json only forward, so behaviour changes belong in parse, parseList, toJson and toJsonObject.
 * Failures are logged as warnings under one tag.
 */
package com.tencent.assistant.cloudgame.common.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import logging.Logger2;

/**
 * Gson-backed JSON helpers of the cloud-game SDK. Parsing never throws: empty or malformed input
 * gives null (or an empty JSONObject for toJsonObject).
 */
public final class JsonParser2 {

    private static final String TAG = "JsonParser2";
    /**
     * Gson is thread-safe, so this one instance serves all callers.
     */
    private static final Gson GSON = new Gson();

    private JsonParser2() {
    }

    public static <T> T parse(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            // Null or empty text comes back as null without logging.
            return null;
        }
        try {
            // Non-empty text that Gson reads as a JSON null, such as the literal null, also comes
            // back null.
            return GSON.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            Logger2.warn(TAG, "parse fail " + e.getMessage());
            return null;
        }
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return parse(json, clazz);
    }

    public static <T> T json2Obj(String json, Class<T> clazz) {
        return parse(json, clazz);
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // TypeToken.getParameterized builds List<clazz> at runtime, so elements come out as
            // clazz rather than Gson's default maps.
            return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        } catch (JsonSyntaxException e) {
            Logger2.warn(TAG, "parseList fail " + e.getMessage());
            return null;
        }
    }

    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        return parseList(json, clazz);
    }

    public static <T> List<T> json2ObjList(String json, Class<T> clazz) {
        return parseList(json, clazz);
    }

    public static String toJson(Object object) {
        // A null object gives the text null.
        return GSON.toJson(object);
    }

    public static String obj2Json(Object object) {
        return toJson(object);
    }

    public static JSONObject toJsonObject(String json) {
        if (TextUtils.isEmpty(json)) {
            // Returns a fresh empty object, not null, so callers can call opt methods on the
            // result directly.
            return new JSONObject();
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            Logger2.warn(TAG, "toJsonObject fail " + e.getMessage());
            return new JSONObject();
        }
    }
}
