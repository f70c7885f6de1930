/* Stand-in (WeChat mini-game runtime): sets the runtime up in a process that hosts its components. */
package com.tencent.luggage.wxaapi.internal;

import android.content.Context;

import com.tencent.luggage.wxa.app.ApplicationContextHolder;
import com.tencent.luggage.wxaapi.WxaApi;

public final class WxaApiInitializer {
    private WxaApiInitializer() {
    }

    public static void initialize(Context context) {
        if (context == null) return;
        ApplicationContextHolder.set(context.getApplicationContext());
        WxaApi.a_2.a(context, "", 1);
    }
}
