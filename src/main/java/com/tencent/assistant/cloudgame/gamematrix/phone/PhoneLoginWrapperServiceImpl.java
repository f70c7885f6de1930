/*
 * Handles a phone OAuth login request that arrives as a JSON string and answers it with a remote
 * event sent through CGPriveLinMessenger. oauthLogin passes through a chain of guards: a login
 * implementation exists, the device supports it, config exists, the feature toggle allows it, and
 * the payload parses validly. Any failed guard sends the default not-supported event. When all
 * pass, the gateway URL list goes to IPhoneLogin.oauthLogin, and its callback sends either a
 * success event carrying the token list and the request's msgId, or the not-supported event.
 */
package com.tencent.assistant.cloudgame.gamematrix.phone;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.assistant.cloudgame.api.CGConfig;
import com.tencent.assistant.cloudgame.api.CGManager;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.phone.IPhoneLogin;
import com.tencent.assistant.cloudgame.common.toggle.ICGConfigToggle;
import com.tencent.assistant.cloudgame.privelin.CGPriveLinMessenger;
import com.tencent.assistant.cloudgame.privelin.baseinterface.phone.IPhoneLoginWrapperService;
import com.tencent.assistant.cloudgame.privelin.connection.msg.BaseDeviceRemoteMsg;
import com.tencent.assistant.cloudgame.privelin.connection.msg.CGPhoneOauthLoginRemoteEvent;
import com.tencent.assistant.cloudgame.gamematrix.phone.CGPhoneOauthLoginParamsParser.CGPhoneOauthRemoteGwUrlData;

public class PhoneLoginWrapperServiceImpl implements IPhoneLoginWrapperService {

    @Override
    public void oauthLogin(Context context, String data) {
        IPhoneLogin phoneLogin = getPhoneLogin();
        if (phoneLogin == null) {
            sendNoSupportPhoneOauthLoginEvent();
            return;
        }

        if (!phoneLogin.supportPhoneOauthLogin(context)) {
            sendNoSupportPhoneOauthLoginEvent();
            return;
        }

        CGConfig config = CGManager.getInstance().getCgConfig();
        if (config == null) {
            sendNoSupportPhoneOauthLoginEvent();
            return;
        }

        ICGConfigToggle toggle = config.getCgConfigToggle();
        // A missing toggle does not block the login, and the key defaults to true, so only an
        // explicit false turns the feature off.
        if (toggle != null && !toggle.getBoolean("key_cg_ysdk_phone_oauth_login", true)) {
            sendNoSupportPhoneOauthLoginEvent();
            return;
        }

        // The parser already returns null for anything invalid; the isValid check here turns that
        // null into the not-supported reply.
        final CGPhoneOauthRemoteGwUrlData gwUrlData = CGPhoneOauthLoginParamsParser.parser(data);
        if (!CGPhoneOauthRemoteGwUrlData.isValid(gwUrlData)) {
            sendNoSupportPhoneOauthLoginEvent();
            return;
        }

        // gwUrlData is final so the anonymous callback can read its msgId later, tying the reply
        // to the request that started it.
        phoneLogin.oauthLogin(context, gwUrlData.getGwUrlList(), new IPhoneLogin.OnPhoneLoginCallback() {
            @Override
            public void onOauthLoginResult(CGError error, String tokenList) {
                // Success needs both a non-empty token list and an OK error. An OK result with an
                // empty token list is still answered as not supported.
                if (!TextUtils.isEmpty(tokenList) && CGError.isOK(error)) {
                    sendRemoteEvent(new CGPhoneOauthLoginRemoteEvent.Builder()
                            .appendTokenList(tokenList)
                            .appendMsgId(gwUrlData.getMsgId())
                            .appendSupportPhoneOauthLogin(true)
                            .createCGPhoneOauthLoginRemoteEvent());
                    return;
                }
                sendNoSupportPhoneOauthLoginEvent();
            }
        });
    }

    /**
     * Returns null when no config is set, which oauthLogin treats the same as a device without
     * support.
     */
    private static IPhoneLogin getPhoneLogin() {
        CGConfig config = CGManager.getInstance().getCgConfig();
        if (config == null) {
            return null;
        }
        return config.getPhoneLogin();
    }

    private static void sendNoSupportPhoneOauthLoginEvent() {
        sendRemoteEvent(CGPhoneOauthLoginRemoteEvent.getDefaultNoSupportPhoneOauthLoginEvent());
    }

    private static void sendRemoteEvent(BaseDeviceRemoteMsg baseDeviceRemoteMsg) {
        CGPriveLinMessenger.sendRemoteEvent(baseDeviceRemoteMsg);
    }
}
