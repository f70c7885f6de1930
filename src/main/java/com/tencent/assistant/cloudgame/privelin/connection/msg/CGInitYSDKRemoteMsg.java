/*
 * Builds the startup payload for the CG_INIT_YSDK_EVENT data-channel message. The Builder gathers
 * a guid, a source guid, an open id, a login mode, an okhttp dynamic-load flag and an info JSON
 * string. createCGInitYSDKRemoteEvent writes them into one JSON object and passes its text to the
 * private constructor. BaseDeviceRemoteMsg then hex-encodes that text and wraps it in the event
 * envelope, so the key names here, mostly from RemoteMsgConstants, are what the receiver parses.
 */
package com.tencent.assistant.cloudgame.privelin.connection.msg;

import logging.Logger2;

import org.json.JSONObject;

/**
 * CGSDK.CG_INIT_YSDK_EVENT
 * 传递启动CG游戏时需要的信息,json字符串
 * isDynamicLoadOkhttp: 是否是动态加载okhttp，1是 0否
 */
@Deprecated
public class CGInitYSDKRemoteMsg extends BaseDeviceRemoteMsg {
    private static final String TAG = "CGSdk.CGInitYSDKRemoteEvent";
    private static final String CG_INIT_YSDK_EVENT = "CG_INIT_YSDK_EVENT";
    private static final String IS_DYNAMIC_LOAD_OKHTTP = "isDynamicLoadOkhttp";

    /**
     * Private, so outside code gets instances only through the Builder.
     */
    private CGInitYSDKRemoteMsg(String data) {
        super(data);
    }

    /**
     * Setters chain and may run in any order or more than once; the last value wins, and nothing
     * is checked until the JSON is built.
     */
    public static class Builder {
        private boolean isDynamicLoadOkhttp;
        private String yybGuid;
        private String yybSourceGuid;
        private int loginMode;
        private String openId;
        private String yybInfoJson;

        public Builder appendYybGuid(String yybGuid) {
            this.yybGuid = yybGuid;
            return this;
        }

        public Builder appendYybSourceGuid(String source) {
            this.yybSourceGuid = source;
            return this;
        }

        public Builder appendYybOpenId(String openId) {
            this.openId = openId;
            return this;
        }

        public Builder appendLoginMode(int mode) {
            this.loginMode = mode;
            return this;
        }


        public Builder appendDynamicLoadOkhttp(boolean clientCanLoad) {
            this.isDynamicLoadOkhttp = clientCanLoad;
            return this;
        }

        /**
         * The string is put as a JSON string value, so JSON text given here arrives escaped inside
         * the payload, not as a nested object.
         */
        public Builder appendYybInfoJson(String infoJson) {
            this.yybInfoJson = infoJson;
            return this;
        }


        public CGInitYSDKRemoteMsg createCGInitYSDKRemoteEvent() {
            JSONObject jsonObject = new JSONObject();
            try {
                // Sent as 1 or 0, not as a JSON boolean.
                jsonObject.put(IS_DYNAMIC_LOAD_OKHTTP, isDynamicLoadOkhttp ? 1 : 0);
                // org.json removes a key whose value is null, so string fields never appended are
                // left out of the payload rather than sent as null.
                jsonObject.put(RemoteMsgConstants.KEY_YYB_GUID, yybGuid);
                // loginMode is 0 when appendLoginMode was not called.
                jsonObject.put(RemoteMsgConstants.KEY_LOGIN_MODE, loginMode);
                jsonObject.put(RemoteMsgConstants.KEY_YYB_SOURCE_GUID, yybSourceGuid);
                jsonObject.put(RemoteMsgConstants.KEY_YYB_OPEN_ID, openId);
                jsonObject.put(RemoteMsgConstants.KEY_LY_EXTRA_INFO, yybInfoJson);
            } catch (Exception exception) {
                // A failure is only logged; the message is still created from the keys written
                // before it.
                Logger2.e(TAG, "createInitCommandData error " + exception.getMessage());
            }
            return new CGInitYSDKRemoteMsg(jsonObject.toString());
        }
    }


    @Override
    protected String getEventType() {
        return CG_INIT_YSDK_EVENT;
    }
}
