/*
 * Hands every launch intent, first or repeated, to the WeChat API with this activity as its
 * handler, then finishes at once, so no screen is shown. Only sign-in answers are passed on, and
 * only while the login type is WX_LOGIN.
 */
package com.tencent.ehe.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.ehe.service.miniprogram.WXApiManager;
import com.tencent.ehe.service.miniprogram.WXLoginService;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat starts this activity with its answer to a request; a sign-in answer goes to the login that set the
 * login type.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public enum LoginType {
        WX_LOGIN,
        CLOUD_GAME_LOGIN,
        MINI_GAME_LOGIN
    }

    /**
     * Static and volatile, so a value set before WeChat opens is seen when onResp runs. It is null
     * until set, and then no answer is forwarded.
     */
    private static volatile LoginType loginType;

    public static void setLoginType(LoginType type) {
        loginType = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXApiManager.INSTANCE.getWxApi().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent matches the intent being handled.
        setIntent(intent);
        WXApiManager.INSTANCE.getWxApi().handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && loginType == LoginType.WX_LOGIN) {
            WXLoginService.INSTANCE.onLoginCallback(resp);
        }
    }
}
