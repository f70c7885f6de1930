/*
 * Sends a JSON body for a command asynchronously, reporting the response through an OkHttp
 * Callback.
 */
package zennorio.http;

import okhttp3.Callback;

import org.json.JSONObject;

public interface HttpSender {
    void postJson(JSONObject jsonObject, String cmd, Callback callback);
}
