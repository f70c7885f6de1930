/*
 * Parses a JSON pay request and starts payment through the window helper with the request's
 * scheme. It does so only for a javascript-type call from the mini SDK on the wx channel. Any
 * other request is logged and ignored.
 */
package com.tencent.assistant.cloudgame.metahub.connection.command;

import command.RemoteCommand;
import logging.Logger2;
import window.WindowHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云游戏支付
 */
public class MiniSDKPayCommand implements RemoteCommand {
    private static final String TAG = "MiniSDKPayCommand";

    /**
     * 微信支付
     */
    private static final String PAY_CHANNEL_WX = "wx";

    /**
     * javascript 支付
     */
    private static final String PAY_API_TYPE_JS = "javascript";

    /**
     * mini_sdk 支付
     */
    private static final String PAY_CALLER_MINI_SDK = "mini_sdk";

    private final String jsonData;

    public MiniSDKPayCommand(String data) {
        this.jsonData = data;
    }

    @Override
    public void execute() {
        Logger2.debug(TAG, "call pay with data: " + jsonData);
        // Every field defaults to "", so when parsing fails all fields stay empty. The check below
        // then fails and no payment starts.
        String scheme = "", channel = "", apiType = "", caller = "";

        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            scheme = jsonObject.optString("scheme", "");
            channel = jsonObject.optString("channel", "");
            apiType = jsonObject.optString("api_type", "");
            caller = jsonObject.optString("caller", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // All three values must match exactly. For example, api_type "javascript", caller
        // "mini_sdk" and channel "wx" pass, while channel "WX" does not.
        if (PAY_API_TYPE_JS.equals(apiType) && PAY_CALLER_MINI_SDK.equals(caller) && PAY_CHANNEL_WX.equals(channel)) {
            Logger2.debug(TAG, "call pay with wx scheme: " + scheme);
            WindowHelper.getInstance().startPay(scheme);
        }
    }
}
