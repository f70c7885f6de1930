/*
 * Extracts the event string nested under the data object of a JSON message. It returns null for
 * empty input, a missing or non-object data field, or unparsable JSON.
 */
package app.event;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class EndGameDataDecoder {

    @Nullable
    public String decode(String rawData) {
        if (TextUtils.isEmpty(rawData)) {
            return null;
        }
        String event = null;
        try {
            JSONObject jsonObject = new JSONObject(rawData);
            JSONObject data = jsonObject.optJSONObject("data");
            if (data == null) {
                return null;
            }
            // A data object without an event key yields an empty string rather than null.
            event = data.optString("event");
        } catch (JSONException e) {
            Logger2.error("CGEndGameDataChanelMessageDecoder","decode fail " + e.getMessage());
            return null;
        }
        return event;
    }
}
