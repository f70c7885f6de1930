package jsapi;

import org.json.JSONObject;

/**
 * The answer to one JS API call, given back to the calling game.
 */
public interface JsApiCallback {
    void success(String msg, JSONObject data);

    void fail(String msg, JSONObject data);
}
