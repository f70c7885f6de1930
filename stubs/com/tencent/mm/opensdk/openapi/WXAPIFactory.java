/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), a sign-in and share service that can't be had here.
 * WeChat counts as installed when the device has its package. A request goes to WeChat (WeChatUser.received);
 * WeChat answers it, as the real app does, by starting the calling app's <package>.wxapi.WXEntryActivity with the
 * answer in the extras, which handleIntent hands to the app's handler: ERR_OK (with an auth code for a sign-in)
 * when the user goes through with it, ERR_USER_CANCEL when not.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    private static final class Api implements IWXAPI {
        private final Context context;
        private boolean registered;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            registered = appId != null && !appId.isEmpty();
            return registered;
        }

        @Override
        public boolean isWXAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo(WeChatUser.PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req == null || !registered || !isWXAppInstalled()) {
                return false;
            }
            WeChatUser.received.add(req);
            boolean approved = WeChatUser.approves;
            BaseResp resp = req.answer(approved);
            resp.transaction = req.transaction;
            resp.openId = req.openId;
            if (!approved) {
                resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                resp.errStr = "user cancelled";
            }
            Bundle extras = new Bundle();
            resp.toBundle(extras);
            Intent intent = new Intent().setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity")
                    .putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle extras = intent == null ? null : intent.getExtras();
            String type = extras == null ? null : extras.getString("_wxapi_resp_class");
            if (type == null) {
                return false;
            }
            try {
                BaseResp resp = (BaseResp) Class.forName(type).getDeclaredConstructor().newInstance();
                resp.fromBundle(extras);
                handler.onResp(resp);
                return true;
            } catch (ReflectiveOperationException e) {
                return false;
            }
        }
    }
}
