/*
 * Builds the free-login event that passes cloud and host credentials to the remote device. The
 * Builder stores four strings. createFreeLoginRemoteMsg puts them into JSON together with a host
 * app id and three fixed ints, then passes the string to the private constructor. The base class
 * then hex-encodes that string under CG_YSDK_FREE_LOGIN_EVENT.
 */
package com.tencent.assistant.cloudgame.privelin.connection.msg;

import logging.Logger2;

import org.json.JSONObject;

/**
 * CG_YSDK_FREE_LOGIN_EVENT
 * 发送登录参数
 * <p>
 * hostAppid : 宿主AppID
 * cloudUserID : 与cloudToken对应的UserID
 * cloudToken : 免密登录Token
 * hostUserID : 宿主登陆用的UserID
 * hostUserToken : 宿主登陆用的Token
 * loginMode, hostUserType, isAutoLogin : 固定值, int类型
 */
@Deprecated
public class FreeLoginRemoteMsg extends BaseDeviceRemoteMsg {
    private static final String TAG = "FreeLoginRemoteMsg";
    /**
     * Value 1 is written to both loginMode and isAutoLogin, and LIANYUN_QQ_USER_TYPE (3) goes to
     * hostUserType.
     */
    private static final int AUTO_LOGIN = 1;
    private static final int LIANYUN_QQ_USER_TYPE = 3;
    private static final String CG_YSDK_FREE_LOGIN_EVENT = "CG_YSDK_FREE_LOGIN_EVENT";

    private static final String HOST_APP_ID = "hostAppid";
    private static final String CLOUD_USERID = "cloudUserID";
    private static final String CLOUD_TOKEN = "cloudToken";
    private static final String HOST_USER_ID = "hostUserID";
    private static final String HOST_USER_TOKEN = "hostUserToken";
    private static final String LOGIN_MODE = "loginMode";
    private static final String HOST_USER_TYPE = "hostUserType";
    private static final String IS_AUTO_LOGIN = "isAutoLogin";

    private FreeLoginRemoteMsg(String data) {
        super(data);
    }

    public static class Builder {
        /**
         * Written under the cloudUserID key, not under an open-id key.
         */
        private String cloudOpenId;
        private String cloudToken;
        private String hostUserId;
        private String hostUserToken;

        public Builder appendCloudOpenId(String openId) {
            this.cloudOpenId = openId;
            return this;
        }

        public Builder appendCloudToken(String token) {
            this.cloudToken = token;
            return this;
        }

        public Builder appendHostUserId(String hostUserId) {
            this.hostUserId = hostUserId;
            return this;
        }

        public Builder appendHostUserToken(String token) {
            this.hostUserToken = token;
            return this;
        }

        /**
         * Unlike the cancel-or-fail builder, nothing is substituted for unset fields: a null
         * credential is not stored by JSONObject.put, so that key is missing from the payload.
         * Exceptions are logged and the message is still returned.
         */
        public FreeLoginRemoteMsg createFreeLoginRemoteMsg() {
            JSONObject extraDataJsonObject = new JSONObject();
            try {
                // The host app id is this fixed literal, and no builder method changes it.
                extraDataJsonObject.put(HOST_APP_ID, "YOUR_HOST_APP_ID");
                extraDataJsonObject.put(CLOUD_USERID, cloudOpenId);
                extraDataJsonObject.put(CLOUD_TOKEN, cloudToken);
                extraDataJsonObject.put(HOST_USER_ID, hostUserId);
                extraDataJsonObject.put(HOST_USER_TOKEN, hostUserToken);
                extraDataJsonObject.put(LOGIN_MODE, AUTO_LOGIN);
                extraDataJsonObject.put(HOST_USER_TYPE, LIANYUN_QQ_USER_TYPE);
                extraDataJsonObject.put(IS_AUTO_LOGIN, AUTO_LOGIN);
            } catch (Exception exception) {
                Logger2.e(TAG, "createFreeLoginRemoteMsg error " + exception.getMessage());
            }
            return new FreeLoginRemoteMsg(extraDataJsonObject.toString());
        }
    }

    @Override
    protected String getEventType() {
        return CG_YSDK_FREE_LOGIN_EVENT;
    }
}
