/*
 * Keeps the login record as flat key-value entries through MmkvUtil. Static writers and readers
 * share fixed key strings, and the class itself holds no state. The login mode is stored as a long
 * and read back as an int. Per-proxy entries get the proxy name appended to a fixed key prefix.
 */
package account;

import android.text.TextUtils;

import com.tencent.ehe.utils.MmkvUtil;

public class LoginPrefs {

    /**
     * Blanks the five string entries and sets the mode to 0. The qTokenExpires entry and the
     * per-proxy entries keep their values.
     */
    public static void clearLoginData() {
        MmkvUtil.putString("qUserId", "");
        MmkvUtil.putString("qAccessToken", "");
        MmkvUtil.putString("qPf", "");
        MmkvUtil.putString("qPayToken", "");
        MmkvUtil.putString("qAccessTokenExpire", "");
        MmkvUtil.putLong("qLoginModel", 0);
    }

    /**
     * A null or empty userId or accessToken is stored as an empty string. pf and payToken are
     * stored unchanged, and no expiry entry is written.
     */
    public static void saveLoginData(int loginModel, String userId, String accessToken, String pf, String payToken) {
        MmkvUtil.putLong("qLoginModel", loginModel);
        MmkvUtil.putString("qUserId", TextUtils.isEmpty(userId) ? "" : userId);
        MmkvUtil.putString("qAccessToken", TextUtils.isEmpty(accessToken) ? "" : accessToken);
        MmkvUtil.putString("qPf", pf);
        MmkvUtil.putString("qPayToken", payToken);
    }

    public static String getAccessToken() {
        return MmkvUtil.getString("qAccessToken");
    }

    public static int getLoginModel() {
        // Stored as a long by putLong. Only int values are written here, so the cast back is
        // lossless.
        return (int) MmkvUtil.getLong("qLoginModel");
    }

    public static String getUserId() {
        return MmkvUtil.getString("qUserId");
    }

    public static String getTokenExpires() {
        return MmkvUtil.getString("qTokenExpires");
    }

    public static String getPayToken() {
        return MmkvUtil.getString("qPayToken");
    }

    /**
     * Reads the same qUserId entry as getUserId.
     */
    public static String getSavedUserId() {
        return MmkvUtil.getString("qUserId");
    }

    public static void setLoginModel(int model) {
        MmkvUtil.putLong("qLoginModel", model);
    }

    public static void setAccessTokenExpire(String model) {
        MmkvUtil.putString("qAccessTokenExpire", model);
    }

    public static void setTokenExpires(String tokenExpires) {
        MmkvUtil.putString("qTokenExpires", tokenExpires);
    }

    /**
     * A proxy named a is stored under mobile_q_proxy_code_a, so each proxy name gets its own
     * entry.
     */
    public static void setProxyCode(String proxyName, String proxyCode) {
        MmkvUtil.putString("mobile_q_proxy_code_" + proxyName, proxyCode);
    }

    public static void setProxyExpiresTime(String proxyName, String expiresTime) {
        MmkvUtil.putString("mobile_q_proxy_expires_time_" + proxyName, expiresTime);
    }
}
