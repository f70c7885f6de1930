/*
 * Sends POST requests to the backend over one shared OkHttp client, either as serialized protobuf
 * messages or as JSON maps. getInstance lazily creates the single instance, whose constructor also
 * fills the static httpClient. Each request URL is the api path resolved against a host that is
 * fixed in release builds and can be replaced from MmkvUtil in debug mode. JSON calls put the
 * caller's parameters beside a baseRequest map of user, device and app fields; protobuf calls send
 * the message bytes unchanged.
 */
package net.ellazo;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.protobuf.Message;
import com.tencent.ehe.utils.AALogUtil;
import com.tencent.ehe.utils.AppGlobal;
import com.tencent.ehe.utils.DeviceInfo;
import com.tencent.ehe.utils.GsonUtil;
import com.tencent.ehe.utils.MmkvUtil;
import com.tencent.ehe.utils.SettingsUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;

import deviceid.DeviceIdHelper;
import app.settings.PersonalizeSettings;

import account.UserSession;

import gi.HttpCallback;

public class CloudHttpClient {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile CloudHttpClient instance;
    /**
     * Static, but assigned only in the private constructor, so it stays null until getInstance
     * first runs.
     */
    private static volatile OkHttpClient httpClient;

    private CloudHttpClient() {
        // Core size 0 with a SynchronousQueue means the pool keeps no task queue: each call gets
        // an idle thread or a new one, up to 20, and idle threads end after 60 seconds.
        ThreadPoolExecutor executorService = new ThreadPoolExecutor(0, 20, 60, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(), Util.threadFactory("okHttpName Dispatcher", false));

        httpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .dispatcher(new Dispatcher(executorService))
                .build();

        // A limit of 20 running calls matches the pool's 20-thread ceiling, so extra calls wait in
        // the dispatcher's own queue; at most 10 run against one host.
        httpClient.dispatcher().setMaxRequests(20);
        httpClient.dispatcher().setMaxRequestsPerHost(10);
    }

    /**
     * Rebuilt on every JSON call, so token, device and settings values are read fresh each time;
     * version_code is a fixed number rather than read from the app.
     */
    private HashMap<String, Object> buildBaseRequest() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("uin", AppGlobal.INSTANCE.getUin());
        body.put("token", "" + UserSession.getInstance().getEheTokenBytes().toStringUtf8());
        body.put("channel_id", AppGlobal.INSTANCE.getChannelId());
        body.put("app_version", AppGlobal.INSTANCE.getVersionName());
        body.put("qimei36", DeviceIdHelper.getDeviceId());
        body.put("brand", AppGlobal.INSTANCE.getBrand());
        body.put("os_version", AppGlobal.INSTANCE.getOsVersion());
        body.put("model", DeviceInfo.INSTANCE.getModel());
        body.put("device_id", SettingsUtils.getDeviceId());
        body.put("disable_personalise", PersonalizeSettings.INSTANCE.isPersonalizeDisabled());
        body.put("version_code", 2122310);
        return body;
    }

    /**
     * Release builds always use the fixed host; in debug mode a non-empty "host_request_env" value
     * replaces it, while an empty or missing value keeps the default.
     */
    private String getBaseUrl() {
        String host = "https://api.example/";
        if (AppGlobal.INSTANCE.isDebugMode()) {
            String url = MmkvUtil.getString("host_request_env");
            if (!TextUtils.isEmpty(url)) {
                host = url;
            }
        }
        return host;
    }

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * saw null from each building a client.
     */
    public static CloudHttpClient getInstance() {
        if (instance == null) {
            synchronized (CloudHttpClient.class) {
                if (instance == null) instance = new CloudHttpClient();
            }
        }
        return instance;
    }

    /**
     * Apart from Content-Type, both request builders send the same access headers, with the
     * timestamp in milliseconds taken when the Request is built.
     */
    private Request buildJsonRequest(String api, RequestBody requestBody) {
        String baseUrl = getBaseUrl();
        // The api is resolved against the host: "/v1/x" and "v1/x" both give https://host/v1/x.
        return new Request.Builder()
                .url(HttpUrl.get(baseUrl).resolve(api))
                .addHeader("Content-Type", "application/json")
                .addHeader("Ual-Access-Businessid", "BUSINESS_ID_PLACEHOLDER")
                .addHeader("Ual-Access-Nonce", "1")
                .addHeader("Ual-Access-Timestamp", Long.toString(System.currentTimeMillis()))
                .post(requestBody)
                .build();
    }

    private Request buildProtobufRequest(String api, RequestBody requestBody) {
        String baseUrl = getBaseUrl();
        // HttpUrl.get throws IllegalArgumentException if the debug host override is not a valid
        // http or https URL.
        return new Request.Builder()
                .url(HttpUrl.get(baseUrl).resolve(api))
                .addHeader("Content-Type", "application/protobuf")
                .addHeader("Ual-Access-Businessid", "BUSINESS_ID_PLACEHOLDER")
                .addHeader("Ual-Access-Nonce", "1")
                .addHeader("Ual-Access-Timestamp", Long.toString(System.currentTimeMillis()))
                .post(requestBody)
                .build();
    }

    /**
     * The stored host must equal the test host string exactly, trailing slash included, and only
     * in debug mode.
     */
    public static boolean isTestEnv() {
        if (!AppGlobal.INSTANCE.isDebugMode()) {
            return false;
        }
        String baseUrl = MmkvUtil.getString("host_request_env");
        return baseUrl.equals("https://api-test.example/");
    }

    /**
     * Blocks the calling thread until a response arrives or the 10-second timeouts fail it; on
     * IOException it returns null, so callers must check for null and close any Response they get.
     */
    public Response postProtobufSync(final String api, Message request) {
        try {
            AALogUtil.i("OkHttpDataService", api + "=requestData");
            return httpClient.newCall(buildProtobufRequest(api, toProtobufBody(request))).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns at once; a non-null callback later receives either the IOException or the raw
     * Response, which it must close.
     */
    public void postProtobufAsync(final String api, Message request, final HttpCallback callback) {
        AALogUtil.i("OkHttpDataService", api + "== start requestData");
        // Callbacks run on OkHttp dispatcher threads, not the main thread.
        httpClient.newCall(buildProtobufRequest(api, toProtobufBody(request))).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                AALogUtil.i("OkHttpDataService", api + "==onFailure");
                if (callback != null) {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                AALogUtil.i("OkHttpDataService", api + "=onResponse");
                if (callback != null) {
                    callback.onResponse(response);
                }
            }
        });
    }

    /**
     * Keys in params are copied after baseRequest, so a caller key named "baseRequest" replaces
     * the standard fields; for example params {"gameId":7} is sent as
     * {"baseRequest":{...},"gameId":7}.
     */
    public void postJsonAsync(final String api, HashMap<String, Object> params, final HttpCallback callback) {
        HashMap<String, Object> paramHashMap = new HashMap<>();
        paramHashMap.put("baseRequest", buildBaseRequest());
        if (params != null && !params.isEmpty()) {
            paramHashMap.putAll(params);
        }
        String body = GsonUtil.toJson(paramHashMap);
        httpClient.newCall(buildJsonRequest(api, toJsonBody(body))).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                AALogUtil.i("OkHttpDataService", api + "==onFailure");
                if (callback != null) {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                AALogUtil.i("OkHttpDataService", api + "=onResponse");
                if (callback != null) {
                    callback.onResponse(response);
                }
            }
        });
    }

    private RequestBody toProtobufBody(Message request) {
        return RequestBody.create(MediaType.parse("application/x-protobuf"), request.toByteArray());
    }

    /**
     * With a String body OkHttp encodes the text using the charset named in the media type, here
     * UTF-8.
     */
    private RequestBody toJsonBody(String body) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
    }
}
