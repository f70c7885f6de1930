/*
 * Carries three identifiers (trace id, plugin version and guid) that are reported under the key
 * yyb_extra, and getData serializes them to a JSON string. Instances come from the nested Builder.
 * The Builder makes one YybExtraInfo up front and writes its private fields directly. create
 * returns that same object, so append calls made after create still change it. getData wraps the
 * JSON step and returns the text none if it throws.
 */
package com.tencent.assistant.zennorio.api.bean;

import android.text.TextUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

/**
 * yyb extra
 *
 */
public class YybExtraInfo implements IAdbExtraInfo {
    private static final String TAG = "ZennoRio.YybExtraInfo";
    /**
     * Returned by getKey as the name this data is reported under.
     */
    private static final String YYB_EXTRA = "yyb_extra";
    private String traceId;
    private String yybPluginVersion;
    private String guid;

    /**
     * 构建json字符串提供给外部上报
     *
     * @return 上报json字符串
     * @throws JSONException
     */
    private String getJsonString() throws JSONException {
        // With org.json, putting a null value removes the key, so unset fields are missing from
        // the output; for example, only guid set gives {"guid":"..."}.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("traceId", traceId);
        jsonObject.put("yybPluginVersion", yybPluginVersion);
        jsonObject.put("guid", guid);
        return jsonObject.toString();
    }

    @Override
    public String getData() {
        try {
            return getJsonString();
        } catch (Exception e) {
            Logger2.error(TAG, e.getMessage());
        }
        // Reached only when building the JSON threw, after the message is logged; callers get the
        // marker none instead of null.
        return "none";
    }

    @Override
    public String getKey() {
        return YYB_EXTRA;
    }

    /**
     * YybExtraInfo构造器
     */
    public static class Builder {
        private YybExtraInfo yybExtraInfo;

        /**
         * YybExtraInfo builder
         */
        public Builder() {
            // Each Builder owns exactly one instance, and every append call mutates it in place.
            yybExtraInfo = new YybExtraInfo();
        }

        /**
         * 拼接  traceId
         *
         * @param extraMap extraMap
         * @return builder
         */
        public Builder appendTraceId(Map<String, Object> extraMap) {
            // traceId is copied only if the map is non-null, has the key, and holds a non-empty
            // String there; any failed check keeps the previous value, e.g. {"traceId": 42} leaves
            // it null if it was never set.
            if (extraMap == null) {
                return this;
            }
            if (!extraMap.containsKey("traceId")) {
                return this;
            }
            Object originalValue = extraMap.get("traceId");
            if (!(originalValue instanceof String)) {
                return this;
            }
            String traceId = (String) originalValue;
            if (TextUtils.isEmpty(traceId)) {
                return this;
            }
            yybExtraInfo.traceId = traceId;
            return this;
        }

        /**
         * 拼接 guid
         *
         * @param guid guid
         * @return builder
         */
        public Builder appendGuid(String guid) {
            // No check is made; null or empty values are stored as given and then dropped from the
            // JSON if null.
            yybExtraInfo.guid = guid;
            return this;
        }

        /**
         * 拼接 yybPluginVersion
         *
         * @param yybPluginVersion yybPluginVersion
         * @return builder
         */
        public Builder appendYybPluginVersion(String yybPluginVersion) {
            yybExtraInfo.yybPluginVersion = yybPluginVersion;
            return this;
        }

        /**
         * build me
         *
         * @return yybExtraInfo
         */
        public YybExtraInfo create() {
            // Returns the builder's own instance, not a copy, so reusing the builder keeps
            // modifying the returned object.
            return yybExtraInfo;
        }
    }
}
