/*
 * Builds the fixed cloud IME request, type cloud_ime with event default_ime, and serializes it as
 * a two-key JSON object.
 */
package com.privilin.hmcp.beans;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取云端输入法
 */
public class GetCloudIMEMessage {
    // type
    public String type = "cloud_ime";

    // event
    public String event = "default_ime";

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        // A JSONException is swallowed, so the output then holds only the keys that were put
        // before it.
        try {
            json.put("type", type);
            json.put("event", event);
        } catch (JSONException ignored) {
        }

        return json.toString();
    }
}
