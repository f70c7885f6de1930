// Stand-in for the upgrade SDK (the maker's own, not had here): asks the upgrade server named by the setting
// "upgrade.server" (default https://sdk.example; stubs/localserver/UpgradeHandlers answers there) for a newer release.
package com.tencent.upgrade.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import com.tencent.upgrade.bean.ApkBasicInfo;
import com.tencent.upgrade.bean.ClientInfo;
import com.tencent.upgrade.bean.UpgradeConfig;
import com.tencent.upgrade.bean.UpgradeStrategy;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import upgradecheck.UpdateCheckCallback;

/** The upgrade manager: p() is the instance, s() sets it up, c() checks, i() is the last strategy found. */
public class f_2 {
    private static final f_2 INSTANCE = new f_2();

    private Context context;
    private UpgradeConfig config;
    private volatile UpgradeStrategy strategy;

    public static f_2 p() {
        return INSTANCE;
    }

    public void s(Context context, UpgradeConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
    }

    public UpgradeStrategy i() {
        return strategy;
    }

    /** Asks the server on a worker thread; the callback hears the result on the main thread. */
    public void c(boolean ignoreCache, Map<String, String> extraParams, UpdateCheckCallback callback) {
        new Thread(() -> {
            UpgradeStrategy found = null;
            try {
                found = request(extraParams);
            } catch (Exception e) {
                if (config != null && config.customLogger != null) {
                    config.customLogger.error("UpgradeCheck", String.valueOf(e));
                }
            }
            strategy = found;
            if (callback == null) {
                return;
            }
            UpgradeStrategy result = found;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (result != null) {
                    callback.onReceivedStrategy(result);
                } else {
                    callback.onReceivedNoStrategy();
                }
            });
        }, "upgrade-check").start();
    }

    private UpgradeStrategy request(Map<String, String> extraParams) throws Exception {
        if (config == null) {
            throw new IllegalStateException("not set up");
        }
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        JSONObject body = new JSONObject();
        body.put("appId", config.appId);
        body.put("userId", config.userId);
        body.put("versionCode", info.versionCode);
        body.put("versionName", info.versionName);
        if (extraParams != null) {
            body.put("extra", new JSONObject(extraParams));
        }
        URL url = new URL(System.getProperty("upgrade.server", "https://sdk.example") + "/upgrade/check");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        for (Map.Entry<String, String> header : config.extraHeaders.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != 200) {
            throw new IllegalStateException("upgrade server replied " + connection.getResponseCode());
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(buf);
        }
        JSONObject reply = new JSONObject(buf.toString("UTF-8"));
        JSONObject found = reply.optJSONObject("strategy");
        if (config.customLogger != null) {
            config.customLogger.debug("UpgradeCheck", reply.toString());
        }
        return found == null ? null : parse(found);
    }

    private static UpgradeStrategy parse(JSONObject json) {
        JSONObject apk = json.optJSONObject("apkBasicInfo");
        JSONObject client = json.optJSONObject("clientInfo");
        Map<String, String> extra = new HashMap<>();
        JSONObject extraJson = json.optJSONObject("extra");
        if (extraJson != null) {
            for (Iterator<String> keys = extraJson.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extra.put(key, extraJson.optString(key));
            }
        }
        return new UpgradeStrategy(
                apk == null ? null : new ApkBasicInfo(apk.optString("versionName"), apk.optInt("versionCode"),
                        apk.optInt("buildNo"), apk.optString("downloadUrl"), apk.optString("md5"), apk.optLong("fileSize")),
                client == null ? null : new ClientInfo(client.optString("title"), client.optString("description")),
                extra, json.optInt("remindType"), json.optInt("popTimes"), json.optLong("popInterval"));
    }
}
