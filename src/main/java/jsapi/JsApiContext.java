package jsapi;

import android.content.Context;

/**
 * One JS API call: the calling game, the API name and where the answer goes.
 */
public class JsApiContext {
    private final Context context;
    private final String appId;
    private final String method;
    private final JsApiCallback callback;

    public JsApiContext(Context context, String appId, String method, JsApiCallback callback) {
        this.context = context;
        this.appId = appId;
        this.method = method;
        this.callback = callback;
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    public String getMethod() {
        return method;
    }

    public JsApiCallback getCallback() {
        return callback;
    }
}
