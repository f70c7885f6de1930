package wxauth;

import android.content.Context;

import com.tencent.ehe.service.miniprogram.WXApiManager;
import com.tencent.luggage.wxaapi.WxaAuthProvider;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Sends the mini-game runtime's WeChat authorization request through the app's own WeChat
 * registration.
 */
public class WxAuthProvider implements WxaAuthProvider {

    public WxAuthProvider(Context context) {
    }

    @Override
    public boolean sendAuthRequest(String scope, String state) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = scope;
        req.state = state;
        return WXApiManager.INSTANCE.getWxApi().sendReq(req);
    }
}
