/*
 * Static helpers that add the fields of an adb login command to a JSONObject supplied by the
 * caller. Login info writes the literal "%s" for the cloud user ID, the cloud token, and either
 * the cloud pay token or the mockParam key. Extra-info lists are merged into one JSON object keyed
 * by each entry's key. appendData base64-encodes that object and appendExtraInfo hex-encodes it.
 * Entries that are null or have an empty key or data are skipped, and JSONObject.put replaces any
 * value already stored under the same key.
 */
package com.tencent.assistant.cloudgame.privelin.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.tencent.assistant.cloudgame.common.utils.HexUtils;
import com.tencent.assistant.cloudgame.privelin.bean.IAdbExtraInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * adb 命令 json 对象生成工具
 */
public class AdbJsonObjectUtils {
    private static final String TAG = "CGSdk.AdbJsonObjectUtils";

    private AdbJsonObjectUtils() {

    }

    private static final String PLACEHOLDER = "%s";
    private static final String MOCK_PARAM = "mockParam";
    private static final String MOCK_PARAM_VAL = "58846946eb2f0ea1885824841fbda141e370fcda9675fddc0480897da464db6cc5488b96cc206ff7";

    private static final int NEED_AUTO_LOGIN = 1;

    public static void appendCommonLoginInfo(String hostAppId, int hostUserType, String hostUserId, String hostUserToken, boolean isCloudPay, JSONObject jsonObject) throws JSONException {
        jsonObject.put("hostAppid", hostAppId);
        jsonObject.put("hostUserType", hostUserType);
        jsonObject.put("cloudUserID", PLACEHOLDER);
        jsonObject.put("cloudToken", PLACEHOLDER);
        jsonObject.put("hostUserID", hostUserId);
        jsonObject.put("hostUserToken", hostUserToken);

        // Exactly one of cloudPayToken or mockParam is written, never both.
        if (isCloudPay) {
            jsonObject.put("cloudPayToken", PLACEHOLDER);
        } else {
            jsonObject.put(MOCK_PARAM, PLACEHOLDER);
        }
    }

    /**
     * 将 {@link IAdbExtraInfo#getData()} 以 json 格式拼接在一起，并且以 base64 编码，最后 = 号转换成 0x3D
     */
    public static void appendData(List<IAdbExtraInfo> adbExtraInfos, JSONObject jsonObject) throws Exception {
        if (adbExtraInfos == null
                || adbExtraInfos.isEmpty()
                || jsonObject == null) {
            return;
        }
        JSONObject dataJsonObject = new JSONObject();
        for (IAdbExtraInfo info : adbExtraInfos) {
            if (info == null) {
                continue;
            }
            if (TextUtils.isEmpty(info.getKey())
                    || TextUtils.isEmpty(info.getData())) {
                continue;
            }
            // Each data string must itself parse as a JSON object. If one does not, the
            // JSONException propagates and no "data" key is written. When two entries share a key,
            // the later one wins.
            dataJsonObject.put(info.getKey(), new JSONObject(info.getData()));
        }
        // When every entry was skipped, the string is "{}", so "data" is still written. The flag 2
        // is Base64.NO_WRAP, which keeps the output on one line. Example: "{}" encodes to "e30=",
        // which becomes "e300x3D".
        String dataJsonStr = dataJsonObject.toString();
        if (TextUtils.isEmpty(dataJsonStr)) {
            return;
        }
        // base64 编码后 = 号替换为 0x3D
        jsonObject.put("data", Base64.encodeToString(dataJsonStr.getBytes("UTF-8"), 2).replace("=", "0x3D"));
    }

    /**
     * 将 {@link IAdbExtraInfo#getData()} 以 json 格式拼接在一起，并且转换成十六进制
     */
    public static void appendExtraInfo(List<IAdbExtraInfo> adbExtraInfos, JSONObject jsonObject) throws Exception {
        if (adbExtraInfos == null
                || adbExtraInfos.isEmpty()
                || jsonObject == null) {
            return;
        }
        JSONObject extraInfoJsonObject = new JSONObject();
        for (IAdbExtraInfo info : adbExtraInfos) {
            if (info == null) {
                continue;
            }
            if (TextUtils.isEmpty(info.getKey())
                    || TextUtils.isEmpty(info.getData())) {
                continue;
            }
            // Values stay raw strings here, unlike appendData, which nests each value as a parsed
            // object.
            extraInfoJsonObject.put(info.getKey(), info.getData());
        }
        String extraInfoJsonStr = extraInfoJsonObject.toString();
        if (TextUtils.isEmpty(extraInfoJsonStr)) {
            jsonObject.put("extraData", "none");
            return;
        }
        jsonObject.put("extraData", HexUtils.str2HexStrReturnDefaultValIfNull(extraInfoJsonStr));
    }

    /**
     * 拼接登录模式数据
     */
    public static void appendLoginMode(int loginMode, JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        // isAutoLogin is always 1, whatever loginMode is.
        jsonObject.put("isAutoLogin", NEED_AUTO_LOGIN);
        jsonObject.put("loginMode", loginMode);
    }

    public static void appendCloudProxyCode(int loginChannel, String cloudProxyCode, JSONObject jsonObject) throws JSONException {
        // Both keys are written together or not at all. A null or empty proxy code leaves the
        // object untouched.
        if (jsonObject != null && !TextUtils.isEmpty(cloudProxyCode)) {
            jsonObject.put("loginChannel", loginChannel);
            jsonObject.put("cloudProxyCode", cloudProxyCode);
        }

    }
}
