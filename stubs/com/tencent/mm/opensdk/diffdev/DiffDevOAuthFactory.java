/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), a sign-in service that can't be had here: the QR-code
 * sign-in. auth hands the app a QR image (a plain placeholder picture), then, after the user at WeChat
 * (WeChatUser) has scanned it, a fresh auth code, or WechatAuth_Err_Cancel when they don't go through with it.
 * The steps arrive on the main thread, the scan SCAN_DELAY_MS after the image; stopAuth drops what is pending.
 */
package com.tencent.mm.opensdk.diffdev;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.openapi.WeChatUser;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

public final class DiffDevOAuthFactory {
    public static final long SCAN_DELAY_MS = 3000;

    private static final OAuth INSTANCE = new OAuth();

    private DiffDevOAuthFactory() {
    }

    public static IDiffDevOAuth getDiffDevOAuth() {
        return INSTANCE;
    }

    private static final class OAuth implements IDiffDevOAuth {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public boolean auth(String appId, String scope, String nonceStr, String timeStamp, String signature, OAuthListener listener) {
            if (appId == null || appId.isEmpty() || signature == null || signature.isEmpty()) {
                return false;
            }
            String ticket = UUID.randomUUID().toString();
            handler.post(() -> listener.onAuthGotQrcode(ticket, qrImage()));
            handler.postDelayed(() -> {
                listener.onQrcodeScanned();
                if (WeChatUser.approves) {
                    listener.onAuthFinish(OAuthErrCode.WechatAuth_Err_OK, "wxcode-" + UUID.randomUUID());
                } else {
                    listener.onAuthFinish(OAuthErrCode.WechatAuth_Err_Cancel, null);
                }
            }, SCAN_DELAY_MS);
            return true;
        }

        @Override
        public boolean stopAuth() {
            handler.removeCallbacksAndMessages(null);
            return true;
        }

        private static byte[] qrImage() {
            Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.BLACK);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return out.toByteArray();
        }
    }
}
