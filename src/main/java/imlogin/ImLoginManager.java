/*
 * Signs the player in to the IM SDK. init reports success at once without contacting anything.
 * login sets up the SDK for bizId, then logs in and passes the SDK's result straight to the
 * callback.
 */
package imlogin;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import imlogin.callback.ImLoginCallback;

/**
 * Sets up the IM SDK for the AI chat and signs the player in to it.
 */
public final class ImLoginManager {
    private ImLoginManager() {
    }

    public static void init(ImLoginCallback callback) {
        callback.onSuccess();
    }

    public static void login(Context context, int bizId, String userId, String token, ImLoginCallback callback) {
        // initSDK runs on every login call, before the login request.
        V2TIMManager.getInstance().initSDK(bizId);
        V2TIMManager.getInstance().login(userId, token, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }
}
