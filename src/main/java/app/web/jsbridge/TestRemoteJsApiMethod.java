/*
 * Test remote action whose execute, run on the receiving side, always returns a fixed success
 * response.
 */
package app.web.jsbridge;

import android.content.Context;

import com.tencent.ehe.web.bridge.JsResponse;

public class TestRemoteJsApiMethod extends RemoteJsApiMethod {

    public TestRemoteJsApiMethod(Context context) {
        super(context);
    }

    @Override
    public JsResponse execute(String jsParams) {
        return new JsResponse(0, "success", "{key=1}", "");
    }
}
