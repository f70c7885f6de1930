/*
 * Builds the message that reports a cancelled or failed login to the remote device. The Builder
 * collects guid, open id, error text, state, error code and login platform, and create writes them
 * into one flat JSON object. That string goes to the BaseDeviceRemoteMsg constructor, which
 * hex-encodes it under the event type AUTH_LOGIN_CANCEL_FAIL. The constructor is private, so the
 * Builder is the only way to get an instance. Setters can be called in any order and a later call
 * overwrites an earlier one: appendLoginState and the cancel and fail shortcuts all write the same
 * field.
 */
package com.tencent.assistant.cloudgame.privelin.connection.msg;

import android.text.TextUtils;

import com.tencent.assistant.cloudgame.api.login.ICGLoginHelper;
import logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class AuthLoginCancelOrFailMsg extends BaseDeviceRemoteMsg {
    private static final String TAG = "CGSdk.AuthLoginCancelOrFailMsg";
    private static final String AUTH_LOGIN_CANCEL_FAIL = "AUTH_LOGIN_CANCEL_FAIL";

    private static final String GUID = "guid";
    private static final String YYB_OPENID = "yybOpenId";
    private static final String ERR_MSG = "errMsg";
    private static final String LOGIN_STATE = "loginState";
    private static final String ERROR_CODE = "errCode";

    /**
     * The Builder's loginState starts at int default 0, so a message built without any state call
     * reports the cancel state.
     */
    private static final int LOGIN_CANCEL_STATE = 0;
    private static final int LOGIN_FAIL_STATE = 1;

    private static final String LOGIN_CHANNEL = "loginChannel";

    private AuthLoginCancelOrFailMsg(String data) {
        super(data);
    }

    public static class Builder {
        private int loginState;
        private String guid;
        private String yybOpenId;
        private String errMsg;
        private int errorCode;
        /**
         * Stays null unless appendLoginTypeQQ or appendLoginTypeWX is called; JSONObject.put with
         * a null value stores nothing, so loginChannel is then absent from the JSON.
         */
        private ICGLoginHelper.GameInnerLoginPlatform loginType;

        public Builder appendGuid(String guid) {
            this.guid = guid;
            return this;
        }

        public Builder appendYybOpenId(String yybOpenId) {
            this.yybOpenId = yybOpenId;
            return this;
        }

        public Builder appendLoginState(int loginState) {
            this.loginState = loginState;
            return this;
        }

        public Builder appendLoginCancelState() {
            this.loginState = LOGIN_CANCEL_STATE;
            return this;
        }

        public Builder appendLoginFailState() {
            this.loginState = LOGIN_FAIL_STATE;
            return this;
        }

        public Builder appendErrorCode(int errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public Builder appendErrMsg(String errMsg) {
            this.errMsg = errMsg;
            return this;
        }

        public Builder appendLoginTypeQQ() {
            loginType = ICGLoginHelper.GameInnerLoginPlatform.QQ;
            return this;
        }

        public Builder appendLoginTypeWX() {
            loginType = ICGLoginHelper.GameInnerLoginPlatform.WX;
            return this;
        }


        /**
         * Any exception from the puts is logged and the message is still built from the entries
         * added before it, so create always returns a message.
         */
        public AuthLoginCancelOrFailMsg create() {
            JSONObject jsonObject = new JSONObject();
            try {
                safePut(GUID, guid, jsonObject);
                safePut(YYB_OPENID, yybOpenId, jsonObject);
                safePut(ERR_MSG, errMsg, jsonObject);
                jsonObject.put(LOGIN_STATE, loginState);
                jsonObject.put(ERROR_CODE, errorCode);
                // The enum is stored as an object and written through its string form when the
                // JSON is serialised.
                jsonObject.put(LOGIN_CHANNEL, loginType);
            } catch (Exception exception) {
                Logger2.e(TAG, exception.getMessage());
            }
            return new AuthLoginCancelOrFailMsg(jsonObject.toString());
        }

        /**
         * Keeps the three string keys present even when unset: a null or empty value is written as
         * "none", so a missing guid yields "guid":"none". A null object or an empty key skips the
         * put.
         */
        private void safePut(final String key, final String value, final JSONObject jsonObject) throws JSONException {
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
        return AUTH_LOGIN_CANCEL_FAIL;
    }
}
