/*
 * Builds the CG_YSDK_PHONE_OAUTH_LOGIN_EVENT message, which carries the phone oauth token list,
 * whether phone-number login is offered, and an optional msgId. The Builder collects the three
 * values. createCGPhoneOauthLoginRemoteEvent derives the support flag from both the token list and
 * the boolean, writes the JSON, and hands its text to the private constructor, where
 * BaseDeviceRemoteMsg hex-encodes and wraps it. getDefaultNoSupportPhoneOauthLoginEvent is that
 * Builder with nothing set.
 */
package com.tencent.assistant.cloudgame.privelin.connection.msg;

import android.text.TextUtils;

import logging.Logger2;

import org.json.JSONObject;

/**
 * 发送手机oauth信息
 * tokenList: 为空时发送空串
 * supportPhoneOauthLogin: 0 不支持本机号码登录，1 支持本机号码登录；tokenList为空时固定为0
 * msgId: 自定义id
 */
@Deprecated
public class CGPhoneOauthLoginRemoteEvent extends BaseDeviceRemoteMsg {
    private static final String TAG = "CGPhoneOauthLoginRemoteEvent";
    private static final String KEY_SUPPORT_PHONE_OAUTH_LOGIN = "supportPhoneOauthLogin";
    private static final String KEY_TOKEN_LIST = "tokenList";
    private static final String KEY_MSG_ID = "msgId";

    private static final int SUPPORT_PHONE_OAUTH_LOGIN = 1;

    private static final int NO_SUPPORT_PHONE_OAUTH_LOGIN = 0;

    private static final String CG_YSDK_PHONE_OAUTH_LOGIN_EVENT = "CG_YSDK_PHONE_OAUTH_LOGIN_EVENT";

    private CGPhoneOauthLoginRemoteEvent(String data) {
        super(data);
    }

    /**
     * Unset fields stay null or false, so a fresh builder produces the no-support message.
     */
    public static class Builder {
        private String tokenList;
        private boolean isSupportPhoneOauthLogin;
        private String msgId;

        /**
         * The token list is one opaque string; it is not parsed here, and only whether it is empty
         * affects the flag.
         */
        public Builder appendTokenList(String tokenList) {
            this.tokenList = tokenList;
            return this;
        }

        public Builder appendMsgId(String msgId) {
            this.msgId = msgId;
            return this;
        }

        public Builder appendSupportPhoneOauthLogin(boolean isSupportPhoneOauthLogin) {
            this.isSupportPhoneOauthLogin = isSupportPhoneOauthLogin;
            return this;
        }

        public CGPhoneOauthLoginRemoteEvent createCGPhoneOauthLoginRemoteEvent() {
            JSONObject jsonObject = new JSONObject();
            try {
                // TextUtils.isEmpty treats null and "" alike, but a blank string such as " " is
                // not empty, so it is sent as-is and lets the flag through.
                final boolean tokenEmpty = TextUtils.isEmpty(this.tokenList);
                // A null or empty token list forces 0 whatever the flag says; for example,
                // tokenList "" with the flag true sends supportPhoneOauthLogin 0.
                final int loginMode = tokenEmpty ? NO_SUPPORT_PHONE_OAUTH_LOGIN :
                        isSupportPhoneOauthLogin ? SUPPORT_PHONE_OAUTH_LOGIN : NO_SUPPORT_PHONE_OAUTH_LOGIN;
                // tokenList is always present, as "" when empty, unlike msgId, which org.json
                // drops when it is null.
                jsonObject.put(KEY_TOKEN_LIST, tokenEmpty ? "" : tokenList);
                jsonObject.put(KEY_SUPPORT_PHONE_OAUTH_LOGIN, loginMode);
                jsonObject.put(KEY_MSG_ID, msgId);
            } catch (Exception exception) {
                Logger2.e(TAG, "createInitCommandData error " + exception.getMessage());
            }
            return new CGPhoneOauthLoginRemoteEvent(jsonObject.toString());
        }
    }


    @Override
    protected String getEventType() {
        return CG_YSDK_PHONE_OAUTH_LOGIN_EVENT;
    }

    /**
     * With no tokens and no msgId, the payload is {"tokenList":"","supportPhoneOauthLogin":0}.
     */
    public static CGPhoneOauthLoginRemoteEvent getDefaultNoSupportPhoneOauthLoginEvent() {
        // Each call builds a new instance, and so gets a new traceId from the base constructor.
        return new Builder().createCGPhoneOauthLoginRemoteEvent();
    }
}
