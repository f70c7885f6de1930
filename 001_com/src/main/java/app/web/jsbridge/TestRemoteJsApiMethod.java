package app.web.jsbridge;

import com.tencent.ehe.web.bridge.JsResponse;

public class TestRemoteJsApiMethod extends RemoteJsApiMethod {

    /**
     * Always returns the same success response, whatever jsParams holds.
     */
    @Override
    public JsResponse execute(String jsParams) {
        return new JsResponse(0, "success", "{key=1}", "");
    }
}
