/*
 * Stand-in for the QQ Connect SDK (com.tencent.tauth), a sign-in and share service that can't be had here.
 * login/loginServerSide start the QQ app's sign-in screen (QQAuthActivity) for a result under request code
 * 11101; the app hands that result back through onActivityResultData, which gives the listener QQ's answer.
 * checkLogin asks whether the token set on this instance is still good; shareToQQ hands a share to QQ (QQUser).
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Tencent {
    public static final int REQUEST_LOGIN = 11101;
    static final String KEY_PROXY_ID = "key_proxy_appid";

    private static final Map<String, Tencent> INSTANCES = new HashMap<>();
    private static boolean permissionGranted;

    private String accessToken;
    private long expiresAt;
    private String openId;

    private Tencent() {
    }

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public static synchronized Tencent createInstance(String appId, Context context, String authorities) {
        if (!permissionGranted) {
            return null;
        }
        Tencent tencent = INSTANCES.get(appId);
        if (tencent == null) {
            tencent = new Tencent();
            INSTANCES.put(appId, tencent);
        }
        return tencent;
    }

    public static boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQUser.PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** @param expiresIn seconds the token stays good from now */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        long seconds;
        try {
            seconds = Long.parseLong(expiresIn);
        } catch (NumberFormatException e) {
            seconds = 0;
        }
        this.expiresAt = SystemClock.elapsedRealtime() + seconds * 1000;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public int login(Activity activity, IUiListener listener, HashMap<String, Object> params) {
        Intent intent = new Intent(activity, QQAuthActivity.class);
        Object proxyId = params == null ? null : params.get(KEY_PROXY_ID);
        if (proxyId != null) {
            intent.putExtra(KEY_PROXY_ID, proxyId.toString());
        }
        activity.startActivityForResult(intent, REQUEST_LOGIN);
        return 0;
    }

    public int loginServerSide(Activity activity, String scope, IUiListener listener) {
        activity.startActivityForResult(new Intent(activity, QQAuthActivity.class), REQUEST_LOGIN);
        return 0;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN || listener == null) {
            return false;
        }
        String response = data == null ? null : data.getStringExtra(QQAuthActivity.KEY_RESPONSE);
        if (resultCode != Activity.RESULT_OK || response == null) {
            listener.onCancel();
            return true;
        }
        try {
            listener.onComplete(new JSONObject(response));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "response is not json", response));
        }
        return true;
    }

    /** Answers {"ret": 0} while the token set here is good, else a non-zero ret. */
    public void checkLogin(IUiListener listener) {
        boolean valid = accessToken != null && !accessToken.isEmpty() && openId != null && !openId.isEmpty()
                && expiresAt > SystemClock.elapsedRealtime();
        try {
            listener.onComplete(new JSONObject().put("ret", valid ? 0 : 100015).put("msg", valid ? "" : "access token is invalid"));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, e.getMessage(), null));
        }
    }

    public void logout(Context context) {
        accessToken = null;
        openId = null;
        expiresAt = 0;
    }

    /** Hands the share to QQ; the listener hears the QQ user's answer. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (!isQQInstalled(activity)) {
            listener.onError(new UiError(-6, "QQ is not installed", null));
            return;
        }
        QQUser.shared.add(params);
        if (QQUser.approves) {
            listener.onComplete(new JSONObject());
        } else {
            listener.onCancel();
        }
    }
}
