package com.tencent.ehe.service.auth;

import android.text.TextUtils;

import com.tencent.ehe.utils.AALogUtil;

import zi.KeyValueStore;

/**
 * Static accessors over KeyValueStore for the QQ ticket. Every value is a string except
 * qLoginModel, which is stored as a long.
 */
public class LoginUtils {

    private static final String TAG = "EHELogin_S_LoginUtils";

    public static String getAccessToken() {
        return KeyValueStore.getString("qAccessToken");
    }

    public static int getLoginModel() {
        // Stored as a long but only ever written from an int, so the cast does not lose data.
        return (int) KeyValueStore.getLong("qLoginModel");
    }

    /**
     * Reads the same key as getUserId.
     */
    public static String getOpenId() {
        return KeyValueStore.getString("qUserId");
    }

    /**
     * LoginService parses this with Long.parseLong, so it must hold a number. An empty value makes
     * the QQ login fall back to earlier state.
     */
    public static String getAccessTokenExpire() {
        return KeyValueStore.getString("qAccessTokenExpire");
    }

    public static String getTokenExpires() {
        return KeyValueStore.getString("qTokenExpires");
    }

    public static String getPayToken() {
        return KeyValueStore.getString("qPayToken");
    }

    public static String getUserId() {
        return KeyValueStore.getString("qUserId");
    }

    public static void setLoginModel(int qLoginModel) {
        KeyValueStore.putLong("qLoginModel", qLoginModel);
    }

    public static void saveTicket(int qLoginModel, String qUserId, String qAccessToken, String qPf, String qPayToken) {
        KeyValueStore.putLong("qLoginModel", qLoginModel);

        // A null or empty user id or access token is stored as "". qPf and qPayToken are stored
        // exactly as given.
        String accessTokenStr;
        if (!TextUtils.isEmpty(qUserId)) {
            accessTokenStr = qUserId;
        } else {
            accessTokenStr = "";
        }
        KeyValueStore.putString("qUserId", accessTokenStr);
        if (!TextUtils.isEmpty(qAccessToken)) {
            accessTokenStr = qAccessToken;
        } else {
            accessTokenStr = "";
        }
        KeyValueStore.putString("qAccessToken", accessTokenStr);

        KeyValueStore.putString("qPf", qPf);

        KeyValueStore.putString("qPayToken", qPayToken);
    }

    public static void setAccessTokenExpire(String qAccessTokenExpire) {
        KeyValueStore.putString("qAccessTokenExpire", qAccessTokenExpire);
    }

    public static void setTokenExpires(String qTokenExpires) {
        KeyValueStore.putString("qTokenExpires", qTokenExpires);
    }

    public static void saveProxyCode(String unionId, String code) {
        // The key is suffixed with the union id, so each account keeps its own entry.
        KeyValueStore.putString("mobile_q_proxy_code_" + unionId, code);
    }

    public static void saveProxyExpiresTime(String unionId, String expires) {
        KeyValueStore.putString("mobile_q_proxy_expires_time_" + unionId, expires);
    }

    /**
     * Keys are overwritten with "" or 0 rather than removed, and qUserId is written twice. The
     * proxy code and expiry keys are left untouched.
     */
    public static void clearTicket() {
        AALogUtil.info(TAG, "clearTicket!!!");
        KeyValueStore.putString("qUserId", "");
        KeyValueStore.putString("qAccessToken", "");
        KeyValueStore.putString("qPf", "");
        KeyValueStore.putString("qPayToken", "");

        KeyValueStore.putString("qAccessTokenExpire", "");
        KeyValueStore.putLong("qLoginModel", 0L);
        // mobile qq
        KeyValueStore.putString("qUserId", "");
        KeyValueStore.putString("qTokenExpires", "");
    }
}
