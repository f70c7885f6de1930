/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), a sign-in service that can't be had here: the
 * sign-in request and its answer, an auth code for the app's server, handed back with the request's state.
 */
package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.UUID;

public final class SendAuth {
    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;
        public String extData;

        @Override
        public BaseResp answer(boolean approved) {
            Resp resp = new Resp();
            resp.code = approved ? "wxcode-" + UUID.randomUUID() : null;
            resp.state = state;
            return resp;
        }
    }

    public static class Resp extends BaseResp {
        public String code;
        public String state;

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString("_wxapi_sendauth_resp_token", code);
            bundle.putString("_wxapi_sendauth_resp_state", state);
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            code = bundle.getString("_wxapi_sendauth_resp_token");
            state = bundle.getString("_wxapi_sendauth_resp_state");
        }
    }
}
