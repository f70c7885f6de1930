/*
 * Lazily created singleton that owns one OkHttpClient, with 15-second connect, read and write
 * timeouts, a custom DNS and an event-listener factory, and posts command requests through it.
 * postJson, sendRequest and postBody all go through buildRequest. buildRequest collects server
 * time, an auth digest, device info, network type, login type and session identifiers into
 * headers, and targets the URL from buildCmdUrl. Every send uses enqueue, so responses arrive on
 * the supplied Callback on OkHttp's dispatcher threads. getSender lets a ready replacement sender
 * take over from this default instance.
 */
package zennorio.http;

import android.text.TextUtils;

import app.zennorio.linker.ZennoRioConfig;
import app.zennorio.linker.ZennoRioEnv;
import app.zennorio.linker.GameSession;

import zennorio.tracking.ClientIdUtil;
import zennorio.tracking.DeviceInfoProvider;
import zennorio.tracking.ReportDelegate;

import com.tencent.assistant.cloudgame.api.login.ICGLoginHelper;
import com.tencent.assistant.cloudgame.api.login.LoginUserInfo;

import flags.DebugFlags;

import logging.Logger2;

import net.zalrorix.HttpDns;

import netmonitor.HttpEventListenerFactory;
import netmonitor.RequestTag;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class HttpClientManager implements HttpSender {
    /**
     * One client serves every call, so all requests share its connection pool and dispatcher.
     */
    private final OkHttpClient httpClient;

    /**
     * volatile, so the double-checked creation in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile HttpClientManager instance;
    private final StringBuffer buffer = new StringBuffer();
    /**
     * Replacement sender read under this instance's monitor in getSender; null means there is no
     * replacement.
     */
    private ReadyHttpSender cachedClient = null;

    private HttpClientManager() {
        httpClient = new OkHttpClient.Builder()
                .eventListenerFactory(new HttpEventListenerFactory())
                .dns(new HttpDns())
                .writeTimeout(15000, TimeUnit.MILLISECONDS)
                .readTimeout(15000, TimeUnit.MILLISECONDS)
                .connectTimeout(15000, TimeUnit.MILLISECONDS)
                .build();
    }


    public static HttpClientManager getInstance() {
        if (instance == null) {
            synchronized (HttpClientManager.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building a client.
                if (instance == null) {
                    instance = new HttpClientManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void postJson(JSONObject requestParams, String cmd, Callback callback) {
        // A null object is logged and dropped without invoking the callback, so the caller never
        // hears back.
        if (requestParams == null) {
            Logger2.info("CGSdk.HttpClientManager_Log", "requestParams is null");
            return;
        }
        // Goes through postBody, so the JSON text is posted with the text/x-markdown media type,
        // not application/json.
        postBody(requestParams.toString(), cmd, callback);
    }

    /**
     * 返回已就绪的替换发送器，否则返回默认实例
     */
    public HttpSender getSender() {
        // A cached sender is returned only while it reports ready; otherwise the call falls back
        // to the singleton.
        synchronized (this) {
            if (cachedClient != null && cachedClient.isReady()) {
                return cachedClient;
            }
        }
        return getInstance();
    }

    @Deprecated
    public void getActivityInfo(String cmd, String requestParams, Callback callback) {
        final MediaType JSON = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(JSON, requestParams);
        // When isCgTestNetwork is true, the test host is chosen.
        boolean isOnline = !ZennoRioEnv.isCgTestNetwork();
        Request request = new Request.Builder()
                .url(buildActivityUrl(cmd, isOnline))
                .addHeader("Cookie", ClientIdUtil.getCookie())
                .addHeader("Guid", ZennoRioEnv.getAppId())
                .post(requestBody)
                .build();

        Logger2.debug("CGSdk.HttpClientManager_Log", "getActivityInfo Request Info:" + request.toString());
        httpClient.newCall(request).enqueue(callback);
    }

    public void sendRequest(String cmd, String requestParams, Callback callback) {
        // Null or empty body text is logged and skipped, and the callback is never invoked.
        if (TextUtils.isEmpty(requestParams)) {
            Logger2.info("CGSdk.HttpClientManager_Log", "requestParams is null");
            return;
        }
        // Local clock in seconds, used only as a fallback when buildRequest cannot read the server
        // time.
        long timeSec = System.currentTimeMillis() / 1000;
        // Differs from postBody only in this media type, which also feeds into the auth digest.
        final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, requestParams);
        Logger2.debug("CGSdk.HttpClientManager_Log", "requestBodyStr :" + requestParams);
        Request request = buildRequest(cmd, requestBody, requestParams, timeSec);
        Logger2.debug("CGSdk.HttpClientManager_Log", "Request Info:" + request.toString());
        httpClient.newCall(request).enqueue(callback);
    }

    @Deprecated
    public void getBattleList(String cmd, String requestParams, Callback callback) {
        final MediaType JSON = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(JSON, requestParams);
        StringBuilder cookieBuilder = new StringBuilder(ClientIdUtil.getCookie());
        // Appends a guid entry to the cookie string, where getActivityInfo sends the app id as a
        // separate Guid header instead.
        ClientIdUtil.appendCookie(cookieBuilder, "guid", ZennoRioEnv.getAppId());
        boolean isOnline = !ZennoRioEnv.isCgTestNetwork();
        Request request = new Request.Builder()
                .url(buildBattleListUrl(cmd, isOnline))
                .addHeader("Cookie", cookieBuilder.toString())
                .post(requestBody)
                .build();
        httpClient.newCall(request).enqueue(callback);
    }

    public void postBody(String requestParams, String cmd, Callback callback) {
        if (TextUtils.isEmpty(requestParams)) {
            Logger2.info("CGSdk.HttpClientManager_Log", "requestParams is null");
            return;
        }
        long timeSec = System.currentTimeMillis() / 1000;
        // This media type string is passed into the digest, so changing it changes the
        // Auth-Secret-Digest value.
        final MediaType JSON = MediaType.parse("text/x-markdown; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, requestParams);
        Logger2.debug("CGSdk.HttpClientManager_Log", "requestBodyStr :" + requestParams);
        Request request = buildRequest(cmd, requestBody, requestParams, timeSec);
        Logger2.debug("CGSdk.HttpClientManager_Log", "Request Info:" + request.toString());
        httpClient.newCall(request).enqueue(callback);
    }

    @Deprecated
    private String buildCmdUrl(String cmd) {
        // Milliseconds, used both as the timestamp query value and as the hash input for g_token.
        long timestamp = System.currentTimeMillis();
        int g_token = hashTimestamp(timestamp);
        String urlFormat;
        if (ZennoRioEnv.isCgTestNetwork()) {
            urlFormat = "https://test-api.example/cmd/%s?timestamp=%d&g_token=%d";
        } else {
            urlFormat = "https://api.example/cmd/%s?timestamp=%d&g_token=%d";
        }
        return String.format(urlFormat, cmd, timestamp, g_token);
    }

    private Request buildRequest(String cmd, RequestBody requestBody, String requestParams, long timeSec) {
        // Starts at the local time and is replaced by ReportDelegate's timestamp divided by 1000
        // to get seconds; if that call throws, the local value stays.
        long realTimeSec = timeSec;
        try {
            realTimeSec = ReportDelegate.getInstance().getTimestamp() / 1000;
        } catch (Exception e) {
            Logger2.error("CGSdk.HttpClientManager_Log", "get server time error");
        }

        // If signing throws, an empty digest is sent and the request still goes out.
        String digest = "";
        try {

            // Signs the command, the body text, the chosen seconds value and the body's
            // content-type string; the same seconds value goes into Auth-Request-Time.
            digest = com.tencent.assistant.cloudgame.common.utils.AuthDigestUtils.getAuthSecretDigest(cmd, requestParams, realTimeSec, requestBody.contentType().toString());
        } catch (Exception e) {
            Logger2.debug("CGSdk.HttpClientManager_Log", "getAuthSecretDigest=" + e.toString());
        }
        // Device info is empty unless both the session config and its download config exist.
        String minfoString = "";
        ZennoRioConfig sessionConfig = GameSession.getInstance().getConfig();
        DeviceInfoProvider downloadConfig = sessionConfig != null ? sessionConfig.getDownloadConfig() : null;
        if (downloadConfig != null) {
            minfoString = downloadConfig.getDeviceInfo();
        }

        // Falls back to UNKNOWN when the config or game info is absent, or when the reported type
        // is empty.
        String networkType = "UNKNOWN";
        ZennoRioConfig config = GameSession.getInstance().getConfig();
        if (config != null && config.getGameInfo() != null) {
            networkType = config.getGameInfo().getNetworkType();
        }
        if (TextUtils.isEmpty(networkType)) {
            networkType = "UNKNOWN";
        }
        // Login-Type is 0 with no helper or no logged-in user; otherwise 1 for primary, 2 for
        // secondary and 3 for any other logged-in account.
        String userType = "0";
        ICGLoginHelper loginHelper = GameSession.getInstance().getLoginHelper();
        LoginUserInfo loginUserInfo;
        if (loginHelper != null && loginHelper.getLoginUserInfo() != null
                && LoginUserInfo.isLoggedIn(loginUserInfo = loginHelper.getLoginUserInfo())) {
            if (LoginUserInfo.isPrimaryAccount(loginUserInfo)) {
                userType = "1";
            } else if (LoginUserInfo.isSecondaryAccount(loginUserInfo)) {
                userType = "2";
            } else {
                userType = "3";
            }
        }

        // The Content-Type header is a fixed string separate from the body's media type, and
        // Auth-Sequence-Id is a fresh UUID with its dashes removed, 32 characters long.
        Request.Builder builder = new Request.Builder()
                .addHeader("Cookie", ClientIdUtil.getCookie())
                .addHeader("Guid", ZennoRioEnv.getAppId())
                .addHeader("QImei", ZennoRioEnv.getPrivacyInfo().getQimei())
                .addHeader("QImei36", ZennoRioEnv.getPrivacyInfo().getQimei36())
                .addHeader("Cg-Plugin-Version", ZennoRioEnv.getClientId())
                .addHeader("Yyb-Version", ReportDelegate.getInstance().getToken())
                // 校验签名设置
                .addHeader("Auth-Request-Time", realTimeSec + "")
                .addHeader("Auth-Secret-Digest", digest)
                .addHeader("Auth-Secret-Id", "YOUR_AUTH_SECRET_ID")
                .addHeader("Content-Type", "json")
                .addHeader("Cg-Minfo", minfoString)
                // 校验签名版本
                .addHeader("Auth-Secret-Version", "1")
                // 请求序列id
                .addHeader("Auth-Sequence-Id", UUID.randomUUID().toString().replace("-", ""))
                // 游戏渠道
                .addHeader("Cg-Channel", ZennoRioEnv.getSdkName())
                .addHeader("Cg-Trace-Id", ZennoRioEnv.getSessionKey())
                .addHeader("Day-Card-User", String.valueOf(DebugFlags.isDayCardUser()))
                // 汇报网络类型
                .addHeader("Cg-Network-Type", networkType)
                // 汇报登录类型
                .addHeader("Login-Type", userType)
                .tag(new RequestTag())
                .url(buildCmdUrl(cmd))
                .post(requestBody);
        // The User-Id header is added only when the id is non-empty.
        String userId = GameSession.getInstance().getUserInfo().getUserId();
        if (!TextUtils.isEmpty(userId)) {
            builder.addHeader("User-Id", userId);
        }
        return builder.build();
    }

    /**
     * djb2风格的哈希，按时间戳的十进制数字逐位计算
     */
    private int hashTimestamp(long timestamp) {
        // Each step is hash = hash*33 + (digit - 48), using digit values 0–9, so each added term is
        // -48..-39. For timestamp 12: 5381*33-47 = 177526, then 177526*33-46 = 5858312.
        int hash = 5381;
        ArrayList<Short> digits = new ArrayList<>();

        // 将时间戳拆分为十进制数字，高位在前
        while (timestamp > 0) {
            // Inserting at index 0 reverses the low-digit-first extraction; a timestamp of 0 or
            // less produces no digits, so the result is 5381.
            digits.add(0, (short) (timestamp % 10));
            timestamp /= 10;
        }

        for (int i = 0; i < digits.size(); i += 1) {
            // (hash << 5) + hash equals hash * 33, and int overflow wraps around; a 13-digit
            // millisecond timestamp overflows long before the last digit, so the final mask keeps
            // the result in the range 0 to 2147483647.
            hash += (hash << 5) + (digits.get(i) - 48);
        }
        //取正数
        return hash & 0x7fffffff;
    }

    @Deprecated
    public static HttpClientManager getDefault() {
        return getInstance();
    }

    private String buildActivityUrl(String cmd, boolean isOnline) {
        // isOnline selects the production or test host, and cmd becomes the last path segment.
        return String.format(isOnline ? "https://activity.example/king_endgame/%s" : "https://activity-test.example/king_endgame/%s", cmd);
    }

    private String buildBattleListUrl(String cmd, boolean isOnline) {
        // Same host choice as the activity URL, with cmd appended after the battle-list service
        // path.
        return String.format(isOnline ? "https://activity.example/trpc.battle.battle_list_svr.BattleListSvr/%s" : "https://activity-test.example/trpc.battle.battle_list_svr.BattleListSvr/%s", cmd);
    }
}
