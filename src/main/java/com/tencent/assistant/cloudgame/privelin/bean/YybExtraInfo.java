/*
 * Collects a trace id, a plugin version and a guid through a fluent Builder, then serialises them
 * as one JSON object under the fixed key yyb_extra. The Builder writes straight into a single
 * instance and create returns that same instance. So calling create twice yields one object, and
 * later append calls still change it.
 */
package com.tencent.assistant.cloudgame.privelin.bean;

import android.text.TextUtils;
import android.util.Log;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YybExtraInfo implements IAdbExtraInfo {
    private static final String TAG = "ZennoRio.YybExtraInfo";
    private static final String YYB_EXTRA = "yyb_extra";

    private String traceId;

    private String yybPluginVersion;

    private String guid;

    public static class Builder {
        private YybExtraInfo yybExtraInfo;
        public Builder() {
            yybExtraInfo = new YybExtraInfo();
        }

        /**
         * Keeps the trace id only when the map holds a non-empty String under traceId; a null map,
         * a missing key, a non-String value or an empty string each leave the previous value
         * untouched.
         */
        public Builder appendTraceId(Map<String, Object> extParams) {
            if (extParams == null) {
                return this;
            }

            if (!extParams.containsKey("traceId")) {
                return this;
            }

            Object traceIdObj = extParams.get("traceId");
            if (!(traceIdObj instanceof String)) {
                return this;
            }

            String traceId = (String) traceIdObj;
            if (TextUtils.isEmpty(traceId)) {
                return this;
            }

            yybExtraInfo.traceId = traceId;

            return this;
        }

        /**
         * Unlike appendTraceId, no filtering is done here: null or empty values are stored as
         * given.
         */
        public Builder appendGuid(String guid) {
            yybExtraInfo.guid = guid;
            return this;
        }

        public Builder appendYybPluginVersion(String yybPluginVersion) {
            yybExtraInfo.yybPluginVersion = yybPluginVersion;
            return this;
        }

        public YybExtraInfo create() {
            return yybExtraInfo;
        }

    }

    @Override
    public String getData() {
        // Falls back to the literal none when building the JSON fails, after logging the exception
        // message.
        try {
            return getJsonString();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return "none";
    }

    private String getJsonString() throws JSONException {
        // JSONObject.put with a null value removes the key, so fields that were never set are left
        // out of the output instead of being written as null.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("traceId", traceId);
        jsonObject.put("yybPluginVersion", yybPluginVersion);
        jsonObject.put("guid", guid);
        return jsonObject.toString();
    }

    @Override
    public String getKey() {
        return YYB_EXTRA;
    }
}
