/*
 * Reads and writes the QQ ticket values kept in MmkvUtil storage. LoginService reads the access
 * token, its expiry and the open id from here to build a QQ_CLIENT request, and clearTicket resets
 * the ticket keys to empty values.
 */
package com.tencent.ehe.service.auth;

import android.text.TextUtils;

import com.tencent.ehe.utils.AALogUtil;

import com.tencent.ehe.utils.MmkvUtil;

/**
 * Static accessors over MmkvUtil for the QQ ticket. Every value is a string except
 * qLoginModel, which is stored as a long.
 */
public class LoginUtils {

    private static final String TAG = "EHELogin_S_LoginUtils";

    public static String getAccessToken() {
        return MmkvUtil.getString("qAccessToken");
    }

    /**
     * The stored long is cast to int. Both writers store an int, so nothing is lost.
     */
    public static int getLoginModel() {
        return (int) MmkvUtil.getLong("qLoginModel");
    }

    /**
     * Reads the same qUserId key as getUserId.
     */
    public static String getOpenId() {
        return MmkvUtil.getString("qUserId");
    }

    public static String getAccessTokenExpire() {
        return MmkvUtil.getString("qAccessTokenExpire");
    }

    public static String getTokenExpires() {
        return MmkvUtil.getString("qTokenExpires");
    }

    public static String getPayToken() {
        return MmkvUtil.getString("qPayToken");
    }

    public static String getUserId() {
        return MmkvUtil.getString("qUserId");
    }

    public static void setLoginModel(int qLoginModel) {
        MmkvUtil.putLong("qLoginModel", qLoginModel);
    }

    /**
     * A null or empty user id or access token is stored as "". qPf and qPayToken are stored as
     * given, and the expiry keys are left to their own setters.
     */
    public static void saveTicket(int qLoginModel, String qUserId, String qAccessToken, String qPf, String qPayToken) {
        MmkvUtil.putLong("qLoginModel", qLoginModel);

        String accessTokenStr;
        if (!TextUtils.isEmpty(qUserId)) {
            accessTokenStr = qUserId;
        } else {
            accessTokenStr = "";
        }
        MmkvUtil.putString("qUserId", accessTokenStr);
        if (!TextUtils.isEmpty(qAccessToken)) {
            accessTokenStr = qAccessToken;
        } else {
            accessTokenStr = "";
        }
        MmkvUtil.putString("qAccessToken", accessTokenStr);

        MmkvUtil.putString("qPf", qPf);

        MmkvUtil.putString("qPayToken", qPayToken);
    }

    public static void setAccessTokenExpire(String qAccessTokenExpire) {
        MmkvUtil.putString("qAccessTokenExpire", qAccessTokenExpire);
    }

    public static void setTokenExpires(String qTokenExpires) {
        MmkvUtil.putString("qTokenExpires", qTokenExpires);
    }

    /**
     * The key is suffixed with the unionId, so each account keeps its own proxy code. clearTicket
     * does not remove these keys.
     */
    public static void saveProxyCode(String unionId, String code) {
        MmkvUtil.putString("mobile_q_proxy_code_" + unionId, code);
    }

    public static void saveProxyExpiresTime(String unionId, String expires) {
        MmkvUtil.putString("mobile_q_proxy_expires_time_" + unionId, expires);
    }

    /**
     * Afterwards getAccessTokenExpire returns "", so a following QQ_CLIENT login cannot parse the
     * expiry and sends an empty code.
     */
    public static void clearTicket() {
        AALogUtil.info(TAG, "clearTicket!!!");
        MmkvUtil.putString("qUserId", "");
        MmkvUtil.putString("qAccessToken", "");
        MmkvUtil.putString("qPf", "");
        MmkvUtil.putString("qPayToken", "");

        MmkvUtil.putString("qAccessTokenExpire", "");
        MmkvUtil.putLong("qLoginModel", 0L);
        // mobile qq
        MmkvUtil.putString("qUserId", "");
        MmkvUtil.putString("qTokenExpires", "");
    }
}
