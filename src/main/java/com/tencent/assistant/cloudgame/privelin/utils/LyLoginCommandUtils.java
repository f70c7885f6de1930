/*
 * Builds the Base64 command string that starts or logs into a game in the cloud, in the form
 * tencentysdk<package>://?loginInfo=<json>. Both public builders validate the record through
 * isCGRecordValid and fill a JSONObject through AdbJsonObjectUtils helpers. They then fall back to
 * "none" for an empty JSON string, format the result with PREFIX and pass it to base64Encode. The
 * launch builder carries account credentials and an optional traceId, while the inner-login
 * builder carries the cloud proxy code and message.
 */
package com.tencent.assistant.cloudgame.privelin.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.tencent.assistant.cloudgame.api.bean.CGRecord;
import logging.Logger2;
import com.tencent.assistant.cloudgame.privelin.bean.IAdbExtraInfo;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LyLoginCommandUtils
{
    private static final String TAG = "CGSdk.LyLoginCommandCreator";

    /**
     * Substituted when the JSON text or the string to encode is empty, so the command never
     * carries an empty payload.
     */
    private static final String NONE = "none";
    private static final String PREFIX = "tencentysdk%1$s://?loginInfo=%2$s";
    /**
     * Success value of isCGRecordValid; every failure there returns -1011.
     */
    private static final int FLAG_SUCC = 0;

    private LyLoginCommandUtils()
    {
    }

    /**
     * 创建一个云端登录命令，保持JSONObject字段顺序
     *
     * @param record            云游戏记录
     * @param loginMode         登录方式
     * @param platform          登录平台
     * @param openId            openid
     * @param accessToken       AccessToken
     * @param userId            用户账号id
     * @param isNeedLoginInfo   是否需要在额外信息中透传登录信息
     * @param gameExtraInfoList 拉起的intent的附加参数
     * @return base64编码后的命令串
     */
    public static String generateLaunchCommand(CGRecord record,
                                               int loginMode,
                                               int platform,
                                               String openId,
                                               String accessToken,
                                               String userId,
                                               boolean isNeedLoginInfo,
                                               List<IAdbExtraInfo> gameExtraInfoList)
    {
        // An invalid record yields an empty string rather than an encoded command, so callers must
        // check for "" before using the result.
        if (isCGRecordValid(record) != FLAG_SUCC)
        {
            return "";
        }
        String packageName = record.getPackageName();
        // 确保jsonObject的有序性
        JSONObject jsonObject = new JSONObject(new LinkedHashMap<String, Object>());
        // An exception from any helper skips the remaining appends, but keys already added stay.
        // The partial JSON is still formatted and encoded. When the record has no traceId,
        // loginMode becomes the first key.
        try
        {
            // 确保有traceId则透传
            appendTraceIdIfExist(record, jsonObject);

            // 确保loginMode排在第二个
            AdbJsonObjectUtils.appendLoginMode(loginMode, jsonObject);

            AdbJsonObjectUtils.appendExtraInfo(gameExtraInfoList, jsonObject);

            AdbJsonObjectUtils.appendData(gameExtraInfoList, jsonObject);

            AdbJsonObjectUtils.appendCommonLoginInfo(
                    openId,
                    platform,
                    accessToken,
                    userId,
                    isNeedLoginInfo,
                    jsonObject);
        }
        catch (Exception e)
        {
            Logger2.e(TAG, e.getMessage());
        }

        String loginInfo = jsonObject.toString();
        if (TextUtils.isEmpty(loginInfo))
        {
            loginInfo = NONE;
        }
        // Locale.CHINA only affects locale-sensitive conversions; the two %s arguments are
        // inserted unchanged.
        String adbCommand = String.format(Locale.CHINA, PREFIX, packageName, loginInfo);
        Logger2.d(TAG, "adbCommand generated, packageName= " + packageName);
        return base64Encode(adbCommand);
    }

    private static void appendTraceIdIfExist(CGRecord record, JSONObject jsonObject)
            throws JSONException
    {
        // The traceId is copied only when the record's extra map holds it as a String. A missing
        // map, a missing key or any other value type adds nothing.
        Map<String, Object> extraObjMap = record.getExtraObj();
        if (extraObjMap == null || !extraObjMap.containsKey("traceId"))
        {
            return;
        }

        Object obj = extraObjMap.get("traceId");
        if (obj instanceof String)
        {
            jsonObject.put("traceId", (String) obj);
        }
    }

    /**
     * 云端登录游戏内部,用于没有销毁云端连接重进游戏的时候使用
     *
     * @param record            云游戏记录
     * @param cloudProxyCode    云端代理返回码
     * @param cloudProxyMessage 云端代理返回信息
     * @param gameExtraInfoList 拉起的intent的附加参数
     * @return base64编码后的命令串
     */
    public static String generateLyGameInnerLoginCommand(CGRecord record,
                                                         int cloudProxyCode,
                                                         String cloudProxyMessage,
                                                         List<IAdbExtraInfo> gameExtraInfoList)
    {
        if (isCGRecordValid(record) != FLAG_SUCC)
        {
            return "";
        }
        String packageName = record.getPackageName();
        // Built without the LinkedHashMap used in generateLaunchCommand, so key order depends on
        // JSONObject's own default. No traceId is added here.
        JSONObject jsonObject = new JSONObject();
        try
        {
            // The login mode comes from the record's stored login type rather than from a
            // parameter.
            AdbJsonObjectUtils.appendLoginMode(record.getLoginType(), jsonObject);

            AdbJsonObjectUtils.appendExtraInfo(gameExtraInfoList, jsonObject);

            AdbJsonObjectUtils.appendData(gameExtraInfoList, jsonObject);

            AdbJsonObjectUtils.appendCloudProxyCode(
                    cloudProxyCode,
                    cloudProxyMessage,
                    jsonObject);
        }
        catch (Exception e)
        {
            Logger2.e(TAG, e.getMessage());
        }
        String loginInfo = jsonObject.toString();
        if (TextUtils.isEmpty(loginInfo))
        {
            loginInfo = NONE;
        }
        String adbCommand = String.format(Locale.CHINA, PREFIX, packageName, loginInfo);
        Logger2.d(TAG, "generateLyGameInnerLoginCommand adbCommand= " + adbCommand);
        return base64Encode(adbCommand);
    }

    /**
     * Null or empty input is encoded as "none". Bytes are taken as UTF-8, so non-ASCII
     * characters are kept. NO_WRAP keeps the output on one line.
     */
    public static String base64Encode(String srcStr)
    {
        if (TextUtils.isEmpty(srcStr))
        {
            srcStr = NONE;
        }

        String encodeStr = Base64.encodeToString(
                srcStr.getBytes(Charset.forName("UTF-8")),
                Base64.NO_WRAP);
        return encodeStr;
    }

    /**
     * Returns an int status instead of a boolean: -1011 for a null record or an empty package
     * name, and FLAG_SUCC otherwise. Callers only compare the result with FLAG_SUCC.
     */
    private static int isCGRecordValid(CGRecord record)
    {
        if (record == null)
        {
            Logger2.e(TAG, "CGRecord is null");
            return -1011;
        }

        if (TextUtils.isEmpty(record.getPackageName()))
        {
            Logger2.e(TAG, "packageName is null");
            return -1011;
        }

        return FLAG_SUCC;
    }
}
