/*
 * Parses a JSON message and returns its androidEvent string only when cmd equals
 * CMD_ANDROID_EVENT. Empty input, any other command, or JSON that fails to parse gives null, and
 * the raw input is logged on every call.
 */
package app.event;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidEventDecoder {

    public AndroidEventDecoder() {
    }

    @Nullable
    public String decode(String rawData) {
        Logger2.info("AndroidEventDecoder", "decode " + rawData);
        if (TextUtils.isEmpty(rawData)) {
            return null;
        }
        String androidEvent = null;
        try {
            JSONObject jsonObject = new JSONObject(rawData);
            String cmd = jsonObject.optString("cmd");
            if (!"CMD_ANDROID_EVENT".equals(cmd)) {
                // 不是 Android 事件指令
                return null;
            }
            // optString gives an empty string, not null, when androidEvent is absent, so a
            // matching command without that key returns "".
            androidEvent = jsonObject.optString("androidEvent");
        } catch (JSONException e) {
            Logger2.error("AndroidEventDecoder","decode fail " + e.getMessage());
            return null;
        }
        return androidEvent;
    }
}
