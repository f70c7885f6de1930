package com.tencent.ehe.web.bridge;

import org.json.JSONObject;

/**
 * One request from a page: the method name, its parameters as a JSON string and the id of the
 * page's callback.
 */
public class JsRequest {
    public final String method;
    public final String params;
    public final String callbackId;

    public JsRequest(String method, String params, String callbackId) {
        this.method = method;
        this.params = params;
        this.callbackId = callbackId;
    }

    /** Reads {"method":..,"params":..,"callbackId":..}; null when the message is not such an object. */
    public static JsRequest parse(String message) {
        try {
            JSONObject json = new JSONObject(message);
            return new JsRequest(json.getString("method"), json.optString("params", "{}"), json.optString("callbackId"));
        } catch (Exception e) {
            return null;
        }
    }
}
