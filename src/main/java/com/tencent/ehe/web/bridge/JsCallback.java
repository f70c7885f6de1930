package com.tencent.ehe.web.bridge;

import android.os.Handler;
import android.os.Looper;

/**
 * Sends a response to the page's callback, named by the request's callback id, on the main thread.
 */
public class JsCallback {
    private final String callbackId;

    public JsCallback(String callbackId) {
        this.callbackId = callbackId;
    }

    public void respond(JsContext context, JsResponse response) {
        String script = "window." + callbackId + " && " + callbackId + "(" + response.toJson() + ")";
        new Handler(Looper.getMainLooper()).post(() -> context.getWebView().evaluateJavascript(script, null));
    }
}
