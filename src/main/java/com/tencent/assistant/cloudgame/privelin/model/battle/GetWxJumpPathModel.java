/*
 * Asks a remote endpoint for a scene code by posting a signed JSON request through its own OkHttp
 * client, then reports the scene or an error through WxSceneCallBack. getWxSceneCode
 * base64-encodes two device ids from CGGlobalConfig and joins them with the two app ids, the guid,
 * the open id and the type into an underscore-separated string. It sends the MD5 of that string as
 * lower-case hex in md5Key, next to the same fields. The static MD5 and hex helpers produce that
 * signature, and all callbacks arrive on an OkHttp background thread.
 */
package com.tencent.assistant.cloudgame.privelin.model.battle;

import android.text.TextUtils;
import android.util.Base64;

import com.tencent.assistant.cloudgame.api.CGGlobalConfig;
import logging.Logger2;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GetWxJumpPathModel {

    private static final String TAG = "CGSdk.GetWxJumpPathModel";
    private static final String REQUEST_URL = "https://api.example/api/getQrCodeScene";
    /**
     * Milliseconds, applied alike to the write, connect and read timeouts, so any stalled step
     * fails after 5 seconds.
     */
    private static final long OKHTTP_TIMEOUT = 5000;
    private static final String TYPE = "gameBookV2";

    public interface WxSceneCallBack {
        void onResponse(String scene);

        void onError();
    }

    /**
     * Built once in the constructor and shared by every scene request made through this instance.
     */
    private OkHttpClient client;


    public GetWxJumpPathModel() {
        client = new OkHttpClient.Builder()
                .writeTimeout(OKHTTP_TIMEOUT, TimeUnit.MILLISECONDS)
                .connectTimeout(OKHTTP_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(OKHTTP_TIMEOUT, TimeUnit.MILLISECONDS)
                .build();
    }

    public void getWxSceneCode(int innerWxAppId, long wxAppId, String gameOpenId, WxSceneCallBack callBack) {

        // Base64.DEFAULT appends a line break to the output, and that break becomes part of k1, k2
        // and the signed string, so changing the flags changes the signature.
        String k1 = Base64.encodeToString(CGGlobalConfig.getDeviceQIMEI36().getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        String k2 = Base64.encodeToString(CGGlobalConfig.getDeviceQIMEI().getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        // 签名原串
        String md5Key =
                new StringBuilder().append(innerWxAppId).append("_").append(wxAppId).append("_").append(CGGlobalConfig.getGuid())
                        .append("_").append(gameOpenId).append("_").append(k1)
                        .append("_").append(k2).append("_").append(TYPE).toString();
        // The JSON repeats every value that went into the signed string, in separate fields, so
        // the receiver can rebuild the string and compare digests.
        JSONObject jsonValue = new JSONObject();
        try {
            jsonValue.put("innerWxAppId", innerWxAppId);
            jsonValue.put("appId", wxAppId);//游戏微信id
            jsonValue.put("guid", CGGlobalConfig.getGuid());
            jsonValue.put("openId", gameOpenId);
            jsonValue.put("k1", k1);
            jsonValue.put("k2", k2);
            jsonValue.put("type", TYPE);
            // toMD5 produces upper-case hex from hexDigits, so it is lowered here before sending.
            jsonValue.put("md5Key", toMD5(md5Key).toLowerCase());
        } catch (JSONException e) {
            Logger2.e(TAG, "GetWxJumpPathModel请求数据异常" + e);
            callBack.onError();
        }
        // 使用okhttp3
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonValue.toString());
        Request request = new Request.Builder()
                .url(REQUEST_URL)
                .post(body)
                .build();
        // enqueue returns at once; the outcome reaches callBack later from OkHttp's dispatcher
        // thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger2.e(TAG, "GetWxJumpPathModel请求失败" + e.getMessage());
                callBack.onError();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response.body() == null) {
                    Logger2.e(TAG, "GetWxJumpPathModel获取数据失败");
                    callBack.onError();
                    return;
                }
                try {
                    String responseData = response.body().string();
                    Logger2.d(TAG, "GetWxJumpPathModel返回数据： " + responseData);
                    JSONObject rootJson = new JSONObject(responseData);
                    // optInt reads a missing ret as 0, so only an explicit non-zero ret counts as
                    // an error here.
                    int rsp = rootJson.optInt("ret");
                    rootJson.optString("msg");

                    if (rsp != 0) {
                        Logger2.e(TAG, "GetWxJumpPathModel请求错误ret：" + rsp);
                        callBack.onError();
                        return;
                    }
                    // If data is absent, the next line throws, and the catch block below reports
                    // onError; an empty or missing scene also ends in onError.
                    JSONObject dataJson = rootJson.optJSONObject("data");
                    String sceneCode = dataJson.optString("scene");
                    if (TextUtils.isEmpty(sceneCode)) {
                        Logger2.e(TAG, "GetWxJumpPathModel获取scene为空");
                        callBack.onError();
                        return;
                    }
                    callBack.onResponse(sceneCode);
                } catch (Exception e) {
                    Logger2.e(TAG, "GetWxJumpPathModel异常： " + e.getLocalizedMessage());
                    callBack.onError();
                }
            }
        });
    }

    private String toMD5(String string) {
        byte[] hash = toMD5Byte(string);
        return hash == null ? "" : bytesToHexString(hash);
    }

    /**
     * Returns the 16-byte MD5 digest of the string's UTF-8 bytes, or null if the digest cannot be
     * computed.
     */
    public static byte[] toMD5Byte(String string) {
        byte[] hash;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            hash = digest.digest(string.getBytes("UTF-8"));
        } catch (Exception e) {
            return null;
        }
        return hash;
    }

    public static String bytesToHexString(byte[] bytes) {
        // Only 16-byte arrays, the MD5 length, are converted; null or any other length yields an
        // empty string.
        if (bytes == null || bytes.length != 16) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte aByte : bytes) {
            // Each byte becomes two hex characters, high nibble first. The mask after the shift
            // clears the sign bits that a negative byte carries after widening: for 0xAB (-85),
            // the shift gives 0x0FFFFFFA, the mask leaves 0xA, so the output is 'A' then 'B'.
            int i = (aByte >>> 4) & 0x0f;
            sb.append(hexDigits[i]);
            i = aByte & 0x0f;
            sb.append(hexDigits[i]);
        }
        return sb.toString();
    }

    private static char[] hexDigits = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B', 'C', 'D',
            'E', 'F'};
}
