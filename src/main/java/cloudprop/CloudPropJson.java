package cloudprop;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the session's properties for the cloud device: cookie, open id, pay SDK name and session id.
 */
public final class CloudPropJson {

    private CloudPropJson() {
    }

    public static class Builder {
        private final JSONObject json = new JSONObject();

        private Builder put(String key, String value) {
            try {
                json.put(key, value == null ? "" : value);
            } catch (JSONException ignored) {
                // a string value under a plain key is always accepted
            }
            return this;
        }

        public Builder setCookie(String cookie) {
            return put("cookie", cookie);
        }

        public Builder setOpenId(String openId) {
            return put("openId", openId);
        }

        public Builder setSdkName(String sdkName) {
            return put("sdkName", sdkName);
        }

        public Builder setSessionId(String sessionId) {
            return put("sessionId", sessionId);
        }

        public CloudPropMessage build() {
            return new CloudPropMessage(json);
        }
    }
}
