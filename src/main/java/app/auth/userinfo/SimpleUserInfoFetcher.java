/*
 * Fetches simple user info with one GET to user/get_simple_userinfo, using the token held by
 * OpenApiBase and parameters from its buildRequestParams.
 */
package app.auth.userinfo;

import android.content.Context;
import android.os.Bundle;

import com.tencent.open.utils.HttpUtils;
import com.tencent.tauth.IUiListener;

import openapi.OpenApiBase;

import openauth.AuthToken;

import opensdk.GlobalContext;

public class SimpleUserInfoFetcher extends OpenApiBase {
    public void requestSimpleUserInfo(IUiListener listener) {
        Bundle params = this.buildRequestParams();
        // The OpenApiBase wrapper, not the raw listener, is what HttpUtils.i gets to report back
        // to.
        OpenApiBase.ListenerWrapper listenerWrapper = new OpenApiBase.ListenerWrapper(listener);
        HttpUtils.i(this.token, GlobalContext.get(), "user/get_simple_userinfo",
                params, "GET", listenerWrapper);
    }

    public SimpleUserInfoFetcher(Context context, AuthToken qqToken) {
        super(qqToken);
    }
}
