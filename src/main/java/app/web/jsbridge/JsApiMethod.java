package app.web.jsbridge;

import com.tencent.ehe.web.bridge.JsResponse;

public interface JsApiMethod {

    /**
     * JsApiRegistry builds a new instance for every request, so implementations need not keep
     * state between calls.
     */
    JsResponse invoke(String jsParams);
}
