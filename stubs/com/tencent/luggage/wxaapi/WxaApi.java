/*
 * Stand-in for the WeChat mini-game runtime (com.tencent.luggage.wxaapi), the maker's host program. It runs no game:
 * r() "starts" one by opening the container activity that the app declares, and calls back the app's launch
 * listener once that container has started; the container's end calls back the close listener; a JS API that the
 * app registered runs with the arguments a caller gives. The one-letter members are the names the app calls.
 */
package com.tencent.luggage.wxaapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jsapi.JsApiCallback;
import jsapi.JsApiContext;
import jsapi.JsApiHandler;

public interface WxaApi {

    /** Answer of f(): the WeChat authorization of the runtime. */
    interface TdiLoginCallback {
        void onResult(TdiAuthErrCode errCode, String errMsg);
    }

    /** Answer of i(): the current WeChat authorization state. */
    interface TdiStateCallback {
        void onResult(TdiAuthState state, String msg);
    }

    /** The host's debug switches, from q(). */
    final class DebugConfig {
        public boolean debugIp;

        public void setIsDebugIP(boolean debugIp) {
            this.debugIp = debugIp;
        }
    }

    void c(c_2 closeListener);

    void d(int logLevel);

    void e(int initStage, Object extra);

    void f(TdiLoginCallback callback);

    void g(k_2 nestedLaunchListener);

    InitDynamicPkgResult h();

    void i(TdiStateCallback callback);

    void j(String appId, boolean withAuth);

    boolean k();

    void l(WxaAuthProvider authProvider);

    void m(long cacheSizeMb);

    String n();

    void o(q_2 interceptor);

    InitDynamicPkgResult p(String libPath);

    DebugConfig q();

    int r(Context context, String appId, int versionType, String path, j_2 launchListener);

    void s();

    /** Drops the runtime's WeChat authorization. */
    void tdiLogout();

    /** Registers a JS API that a running game can call by name. */
    void addJsApi(String name, JsApiHandler handler);

    /** Sets the host's items and actions of the game's menu. */
    void setActionSheetDelegate(WxaAppCustomActionSheetDelegate delegate);

    /** The game's side: calls the JS API {@code name}; an unknown name fails with "not supported". */
    void invokeJsApi(String appId, String name, JSONObject data, JsApiCallback callback);

    /** The game's side: the menu items the host gives for {@code appId}. */
    List<WxaAppCustomActionSheetDelegate.b_2> menuItems(String appId);

    /** The game's side: the user taps the menu item {@code actionId}. */
    boolean tapMenuItem(String appId, int actionId);

    /** The container of {@code appId} started: the launch that opened it is reported. */
    void onContainerStarted(String appId);

    /** The container of {@code appId} ended. */
    void onContainerClosed(String appId);

    /** The one runtime of the application. */
    final class a_2 {
        private static Impl instance;

        private a_2() {
        }

        public static synchronized WxaApi a(Context context, String hostAppId, int abi) {
            if (instance == null || instance.context != context.getApplicationContext()) {
                instance = new Impl(context.getApplicationContext());
            }
            return instance;
        }

        /** The runtime made by a(), or null. */
        public static synchronized WxaApi get() {
            return instance;
        }
    }

    final class Impl implements WxaApi {
        public static final String CONTAINER = "com.tencent.luggage.wxa.standalone_open_runtime.container.WxaContainerActivity0";
        private final Context context;
        private final Handler main = new Handler(Looper.getMainLooper());
        private final Map<String, JsApiHandler> jsApis = new HashMap<>();
        private final List<c_2> closeListeners = new ArrayList<>();
        private final List<k_2> nestedListeners = new ArrayList<>();
        /** The launch report of each game whose container has not started yet. */
        private final Map<String, Runnable> pendingLaunches = new HashMap<>();
        private final DebugConfig debugConfig = new DebugConfig();
        public final Set<String> preloaded = new LinkedHashSet<>();
        private WxaAppCustomActionSheetDelegate actionSheetDelegate;
        private WxaAuthProvider authProvider;
        private q_2 interceptor;
        private String loadedPkg;
        private boolean authorized;
        public int logLevel;
        public int initStage;
        public long cacheSizeMb;
        private String runningAppId;

        Impl(Context context) {
            this.context = context;
        }

        @Override
        public void c(c_2 closeListener) {
            closeListeners.add(closeListener);
        }

        @Override
        public void d(int logLevel) {
            this.logLevel = logLevel;
        }

        @Override
        public void e(int initStage, Object extra) {
            this.initStage = initStage;
        }

        @Override
        public void f(TdiLoginCallback callback) {
            // The runtime asks the host to send WeChat's authorization request; there is no WeChat behind it.
            authorized = authProvider != null && authProvider.sendAuthRequest("snsapi_userinfo", String.valueOf(SystemClock.uptimeMillis()));
            main.post(() -> callback.onResult(authorized ? TdiAuthErrCode.WechatTdi_Auth_Err_OK : TdiAuthErrCode.WechatTdi_Auth_Err_Failed,
                    authorized ? "" : "no auth provider"));
        }

        @Override
        public void g(k_2 nestedLaunchListener) {
            nestedListeners.add(nestedLaunchListener);
        }

        @Override
        public InitDynamicPkgResult h() {
            return k() ? InitDynamicPkgResult.OK : InitDynamicPkgResult.Fail;
        }

        @Override
        public void i(TdiStateCallback callback) {
            TdiAuthState state = authorized ? TdiAuthState.WechatTdi_Auth_State_OK : TdiAuthState.WechatTdi_Auth_State_NoAuth;
            main.post(() -> callback.onResult(state, ""));
        }

        @Override
        public void j(String appId, boolean withAuth) {
            preloaded.add(appId);
        }

        @Override
        public boolean k() {
            return loadedPkg != null;
        }

        @Override
        public void l(WxaAuthProvider authProvider) {
            this.authProvider = authProvider;
        }

        @Override
        public void m(long cacheSizeMb) {
            this.cacheSizeMb = cacheSizeMb;
        }

        @Override
        public String n() {
            return loadedPkg == null ? "" : new File(loadedPkg).getName();
        }

        @Override
        public void o(q_2 interceptor) {
            this.interceptor = interceptor;
        }

        @Override
        public InitDynamicPkgResult p(String libPath) {
            // The dynamic package is a folder that the host downloaded and unpacked.
            if (libPath == null || !new File(libPath).isDirectory()) {
                return InitDynamicPkgResult.Fail;
            }
            loadedPkg = libPath;
            return InitDynamicPkgResult.OK;
        }

        @Override
        public DebugConfig q() {
            return debugConfig;
        }

        @Override
        public int r(Context context, String appId, int versionType, String path, j_2 launchListener) {
            int launchId = (int) SystemClock.uptimeMillis();
            if (!k() || appId == null || appId.isEmpty()) {
                main.post(() -> launchListener.b(appId, -1, launchId, LaunchWxaAppResult.Fail));
                return launchId;
            }
            String from = runningAppId;
            runningAppId = appId;
            Intent intent = new Intent().setClassName(context, CONTAINER)
                    .putExtra("appId", appId).putExtra("path", path).putExtra("versionType", versionType)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            pendingLaunches.put(appId, () -> {
                launchListener.b(appId, 0, launchId, LaunchWxaAppResult.OK);
                if (from != null && !from.equals(appId)) {
                    for (k_2 l : new ArrayList<>(nestedListeners)) l.d(from, appId, launchId);
                }
            });
            context.startActivity(intent);
            return launchId;
        }

        @Override
        public void s() {
            jsApis.clear();
            closeListeners.clear();
            pendingLaunches.clear();
            nestedListeners.clear();
            runningAppId = null;
        }

        @Override
        public void tdiLogout() {
            authorized = false;
        }

        @Override
        public void addJsApi(String name, JsApiHandler handler) {
            jsApis.put(name, handler);
        }

        @Override
        public void setActionSheetDelegate(WxaAppCustomActionSheetDelegate delegate) {
            this.actionSheetDelegate = delegate;
        }

        @Override
        public void invokeJsApi(String appId, String name, JSONObject data, JsApiCallback callback) {
            JsApiHandler handler = jsApis.get(name);
            if (handler == null) {
                callback.fail("fail:not supported", null);
                return;
            }
            handler.handle(new JsApiContext(context, appId, name, callback), data);
        }

        @Override
        public List<WxaAppCustomActionSheetDelegate.b_2> menuItems(String appId) {
            return actionSheetDelegate == null ? new ArrayList<>() : actionSheetDelegate.getActionItems(appId);
        }

        @Override
        public boolean tapMenuItem(String appId, int actionId) {
            return actionSheetDelegate != null && actionSheetDelegate.performAction(actionId, appId);
        }

        @Override
        public void onContainerStarted(String appId) {
            Runnable launch = pendingLaunches.remove(appId);
            if (launch != null) main.post(launch);
        }

        @Override
        public void onContainerClosed(String appId) {
            if (appId != null && appId.equals(runningAppId)) runningAppId = null;
            long now = System.currentTimeMillis();
            for (c_2 l : new ArrayList<>(closeListeners)) l.c(now, appId);
        }
    }
}
