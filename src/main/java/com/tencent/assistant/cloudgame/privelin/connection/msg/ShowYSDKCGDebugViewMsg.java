/*
 * Builds the SHOW_CG_DEBUG_VIEW message carrying a guid, an openid, extra data and a device id.
 * The Builder collects the four strings, and create writes each one through the builder's own
 * safePut. The JSON text then goes to the private constructor, where BaseDeviceRemoteMsg
 * hex-encodes it and wraps it in the data-channel envelope.
 */
package com.tencent.assistant.cloudgame.privelin.connection.msg;

import android.text.TextUtils;

import logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class ShowYSDKCGDebugViewMsg extends BaseDeviceRemoteMsg {
    private static final String TAG = "CGSdk.ShowYSDKPluginDebugViewRemoteEventRequest";
    private static final String SHOW_CG_DEBUG_VIEW = "SHOW_CG_DEBUG_VIEW";
    private static final String GUID = "guid";
    private static final String OPENID = "openid";
    private static final String EXTRA_DATA = "extraData";
    private static final String DEVICE_ID = "deviceId";

    /**
     * Private, so instances come only from Builder.create.
     */
    private ShowYSDKCGDebugViewMsg(String data) {
        super(data);
    }

    /**
     * Setters chain and may be called in any order; the last call for a field wins, and nothing is
     * checked before create.
     */
    public static class Builder {
        private String guid;
        private String openId;
        private String extraData;
        private String deviceId;

        public Builder appendGuid(String guid) {
            this.guid = guid;
            return this;
        }

        /**
         * Put as a string value, so JSON text passed here reaches the receiver escaped, not as a
         * nested object.
         */
        public Builder appendExtraData(String extraData) {
            this.extraData = extraData;
            return this;
        }

        public Builder appendOpenId(String openId) {
            this.openId = openId;
            return this;
        }

        public Builder appendDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        /**
         * All four keys are always written; null or empty values go out as "none", for example
         * "deviceId":"none".
         */
        public ShowYSDKCGDebugViewMsg create() {
            JSONObject jsonObject = new JSONObject();
            try {
                safePut(GUID, guid, jsonObject);
                safePut(OPENID, openId, jsonObject);
                safePut(EXTRA_DATA, extraData, jsonObject);
                safePut(DEVICE_ID, deviceId, jsonObject);
            } catch (Exception exception) {
                // A failure is only logged; create still returns a message built from the keys
                // written so far.
                Logger2.e(TAG, exception.getMessage());
            }
            return new ShowYSDKCGDebugViewMsg(jsonObject.toString());
        }

        /**
         * Same rules as safePut in AuthLoginCancelOrFailMsg.Builder: skip on a null object or
         * empty key, and write "none" for an empty value.
         */
        private void safePut(final String key, final String value, final JSONObject jsonObject) throws JSONException {
            // create always passes a new object and non-empty constant keys, so these two guards
            // never stop a write from create.
            if (jsonObject == null) {
                return;
            }
            if (TextUtils.isEmpty(key)) {
                return;
            }
            if (TextUtils.isEmpty(value)) {
                jsonObject.put(key, "none");
            } else {
                jsonObject.put(key, value);
            }
        }
    }


    @Override
    protected String getEventType() {
        return SHOW_CG_DEBUG_VIEW;
    }
}
