package account;

import android.text.TextUtils;

import com.tencent.ehe.utils.MmkvUtil;

/**
 * Static accessors over MMKV keys prefixed "q". Each getter reads the key its matching setter
 * writes.
 */
public class LoginPrefs {

    /**
     * Keys are overwritten with "" and the login model with 0 rather than removed, so the getters
     * afterwards return those values.
     */
    public static void clearLoginData() {
        MmkvUtil.putString2("qUserId", "");
        MmkvUtil.putString2("qAccessToken", "");
        MmkvUtil.putString2("qPf", "");
        MmkvUtil.putString2("qPayToken", "");
        MmkvUtil.putString2("qAccessTokenExpire", "");
        MmkvUtil.putLong2("qLoginModel", 0);
    }

    /**
     * A null or empty user id or access token is stored as "". pf and payToken are stored exactly
     * as passed.
     */
    public static void saveLoginData(int loginModel, String userId, String accessToken, String pf, String payToken) {
        MmkvUtil.putLong2("qLoginModel", loginModel);
        MmkvUtil.putString2("qUserId", TextUtils.isEmpty(userId) ? "" : userId);
        MmkvUtil.putString2("qAccessToken", TextUtils.isEmpty(accessToken) ? "" : accessToken);
        MmkvUtil.putString2("qPf", pf);
        MmkvUtil.putString2("qPayToken", payToken);
    }

    public static String getAccessToken() {
        return MmkvUtil.getString2("qAccessToken");
    }

    public static int getLoginModel() {
        // Stored as a long by putLong2. Only int values are written here, so the cast back is
        // lossless.
        return (int) MmkvUtil.getLong2("qLoginModel");
    }

    public static String getUserId() {
        return MmkvUtil.getString2("qUserId");
    }

    public static String getTokenExpires() {
        return MmkvUtil.getString2("qTokenExpires");
    }

    public static String getPayToken() {
        return MmkvUtil.getString2("qPayToken");
    }

    public static String getSavedUserId() {
        return MmkvUtil.getString2("qUserId");
    }

    public static void setLoginModel(int model) {
        MmkvUtil.putLong2("qLoginModel", model);
    }

    public static void setAccessTokenExpire(String model) {
        MmkvUtil.putString2("qAccessTokenExpire", model);
    }

    public static void setTokenExpires(String tokenExpires) {
        MmkvUtil.putString2("qTokenExpires", tokenExpires);
    }

    public static void setProxyCode(String proxyName, String proxyCode) {
        // One key per proxy name: proxyName "a" gives "mobile_q_proxy_code_a".
        MmkvUtil.putString2("mobile_q_proxy_code_" + proxyName, proxyCode);
    }

    public static void setProxyExpiresTime(String proxyName, String expiresTime) {
        MmkvUtil.putString2("mobile_q_proxy_expires_time_" + proxyName, expiresTime);
    }
}
