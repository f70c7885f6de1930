/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), a service that can't be had here: WeChat's answer
 * when it hands a mini program page back to the app, with the ticket of that call.
 */
package com.tencent.mm.opensdk.modelbiz;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class WXLaunchWxaRedirectingPage {
    private WXLaunchWxaRedirectingPage() {
    }

    public static class Resp extends BaseResp {
        public String invokeTicket;

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString("_launch_wxa_redirecting_page_resp_invoke_ticket", invokeTicket);
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            invokeTicket = bundle.getString("_launch_wxa_redirecting_page_resp_invoke_ticket");
        }
    }
}
