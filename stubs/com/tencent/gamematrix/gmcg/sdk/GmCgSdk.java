/*
 * Keeps the SDK's settings in static fields and hands out allocators and play sessions. Login only
 * checks that the user id and token are non-empty, keeps the config when they are, and posts OK or
 * ErrorInvalidToken to the main thread. Log lines reach the logger only after init has turned
 * debugLog on.
 */
package com.tencent.gamematrix.gmcg.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.tencent.gamematrix.gmcg.api.GmCgError;
import com.tencent.gamematrix.gmcg.api.GmCgLogger;
import com.tencent.gamematrix.gmcg.api.GmCgPlayAllocator;
import com.tencent.gamematrix.gmcg.api.model.GmCgAllocatorCfg;
import com.tencent.gamematrix.gmcg.api.model.GmCgDeviceInfo;
import com.tencent.gamematrix.gmcg.api.model.GmCgSdkLoginCfg;
import com.tencent.gamematrix.gmcg.api.model.GmCgSessionCfg;

/**
 * Stand-in for the gmcg SDK's entry point: login, device allocation against the allocation
 * service (GmCgAllocatorImpl), and play sessions on allocated devices.
 */
public final class GmCgSdk {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static GmCgLogger logger;
    private static boolean logEnabled;
    private static String appChannel = "";
    private static boolean fsrEnabled;
    private static GmCgSdkLoginCfg loginCfg;

    private GmCgSdk() {
    }

    public interface LoginListener {
        void onLoginResult(GmCgError state);
    }

    /** Starts the SDK; debugLog lets its own log lines through to the logger. */
    public static void init(Context context, boolean debugLog) {
        logEnabled = debugLog;
    }

    public static void setLogger(GmCgLogger sdkLogger) {
        logger = sdkLogger;
    }

    static void log(String message) {
        GmCgLogger sink = logger;
        if (sink != null && logEnabled) {
            sink.log(4, "GmCgSdk", message);
        }
    }

    public static void initAppChannel(String channel) {
        appChannel = channel;
    }

    public static void setPrivacyDeviceInfo(String imei, String androidId, String xid, String oaid, String qimei,
                                            String qimei36, String model, String buildModel, String brand,
                                            String manufacturer, String hardware, String board) {
    }

    public static void enableFSR(boolean enable) {
        fsrEnabled = enable;
    }

    /** A login needs a user id and a token. */
    public static void login(GmCgSdkLoginCfg cfg, LoginListener listener) {
        boolean valid = cfg != null && cfg.userId != null && !cfg.userId.isEmpty()
                && cfg.token != null && !cfg.token.isEmpty();
        if (valid) {
            loginCfg = cfg;
        }
        log("login " + (valid ? "ok" : "invalid"));
        MAIN.post(() -> listener.onLoginResult(valid ? GmCgError.OK : GmCgError.ErrorInvalidToken));
    }

    static String loggedInUser() {
        return loginCfg == null ? "" : loginCfg.userId;
    }

    public static GmCgPlayAllocator createPlayAllocator(GmCgAllocatorCfg cfg) {
        return new GmCgAllocatorImpl(cfg);
    }

    public static GmCgPlaySession createPlaySessionFromDevice(Activity activity, GmCgDeviceInfo device,
                                                              GmCgSessionCfg cfg, ViewGroup playView) {
        log("play session on " + device);
        return new GmCgPlaySession(activity, device, cfg, playView);
    }
}
