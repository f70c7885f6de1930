package jsapi;

import org.json.JSONObject;

/**
 * A JS API that a mini game calls by name; it answers through the context's callback.
 */
public interface JsApiHandler {
    void handle(JsApiContext context, JSONObject data);
}
