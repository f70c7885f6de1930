/*
 * Flattens the top level of a JSON object string into an ArrayMap; nested objects and arrays stay
 * as JSONObject and JSONArray values.
 */
package com.tencent.ehe.utils;

import android.text.TextUtils;
import android.util.ArrayMap;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class JsonUtil {
    private static String TAG = "JsonUtil";

    /**
     * Never returns null: empty input gives an empty map, and a parse failure is logged and yields
     * an empty map. JSON nulls are kept as JSONObject.NULL, since opt returns that non-null
     * sentinel.
     */
    public static Map<String, Object> parseJsonToMap(String jsonStr) {
        Map<String, Object> map = new ArrayMap<>();
        if (TextUtils.isEmpty(jsonStr)) {
            return map;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            Iterator<String> iterator = jsonObject.keys();

            while (iterator.hasNext()) {
                String key = iterator.next();
                Object obj = jsonObject.opt(key);
                if (obj != null) {
                    map.put(key, obj);
                }
            }

        } catch (Exception e) {
            AALogUtil.e(TAG, e);
        }
        return map;
    }

}
