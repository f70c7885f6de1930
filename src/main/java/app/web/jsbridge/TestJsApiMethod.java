/*
 * Test action that parses p1 and p2 from the JSON parameters, logs them, and always answers with a
 * success response.
 */
package app.web.jsbridge;

import com.tencent.ehe.utils.AALogUtil;
import com.tencent.ehe.web.bridge.JsResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class TestJsApiMethod implements JsApiMethod {

    public static class TestRequestParam {
        int firstParam;
        int secondParam;

        @Override
        public String toString() {
            return "TestRequestParam{" +
                    "p1=" + firstParam +
                    ", p2=" + secondParam +
                    '}';
        }
    }

    /**
     * Returns null when the text is not a JSON object, and a missing key becomes 0. Example:
     * {"p1":3} gives p1=3 and p2=0.
     */
    protected TestRequestParam parseRequestParam(String jsParams) {
        TestRequestParam requestParam = null;
        try {
            JSONObject object = new JSONObject(jsParams);
            requestParam = new TestRequestParam();
            requestParam.firstParam = object.optInt("p1", 0);
            requestParam.secondParam = object.optInt("p2", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestParam;
    }

    @Override
    public JsResponse invoke(String jsParams) {
        TestRequestParam requestParam = parseRequestParam(jsParams);
        AALogUtil.debug("JSApiTest", "" + requestParam);
        // The parsed values reach only the log; the reply is the same for any input.
        return new JsResponse(0, "success", "", "");
    }
}
