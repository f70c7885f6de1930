/*
 * Routes a host's plugin entry request to one of three paths: download and install, download only,
 * or a reserved no-op. Results are reported through a CGPluginEnterCallback. enter checks the
 * callback and bundle, opens a TraceObject with onEnter and dispatches on fromId, and every ending
 * shown here closes that trace with onEnterComplete(true or false). Lookups and downloads use the
 * IResHub built from the BuildConfig res fields. Once a zip path is known, install and load run on
 * a single worker thread and the UI callbacks are posted back to the main looper.
 */
package com.tencent.assistant.cloudgame.pluginmanager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.tencent.assistant.cloudgame.plugin.constant.CGPluginConstant;
import com.tencent.assistant.cloudgame.plugin.constant.CGPluginEnterCallback;
import com.tencent.assistant.cloudgame.plugin.constant.CGPluginLog;
import com.tencent.assistant.cloudgame.plugin.constant.CGPluginVersion;
import com.tencent.rdelivery.reshub.api.IRes;
import com.tencent.rdelivery.reshub.api.IResHub;
import com.tencent.rdelivery.reshub.api.TargetType;
import com.tencent.rdelivery.reshub.core.GaldeRelCenter;
import com.tencent.shadow.core.manager.installplugin.InstalledPlugin;
import com.tencent.shadow.dynamic.host.EnterCallback;
import com.tencent.shadow.raft.dynamic.manager.RaftShadowPluginManager;
import com.tencent.shadow.raft.dynamic.manager.TraceObject;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CGPluginManagerInner extends RaftShadowPluginManager {

    private final static String TAG = "CGPluginManagerInner";

    private static final String MANAGER_VERSION = BuildConfig.managerVersion;

    /**
     * A single thread, so installs run one at a time in submission order and off the thread that
     * delivered the download result.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();

    /**
     * Kept only to build the placeholder View passed to onShowLoadingView.
     */
    private final Context currentContext;

    public CGPluginManagerInner(Context hostContext) {
        super(hostContext);
        CGPluginLog.w(TAG, "CGPluginManagerInner sdk version:" + MANAGER_VERSION);
        setEnableResDownload(true);
        currentContext = hostContext;
    }

    @Override
    protected String getName() {
        // The same literal is passed to loadPlugin in installAndLoadPlugin, so the two must be
        // changed together.
        return "zennorio-plugin";
    }

    @Override
    protected String getPluginProcessServiceName() {
        return "com.tencent.assistant.cloudgame.plugin.baseinterface.CGMainProcessService";
    }

    /**
     * Error codes sent to the callback: 2 for a null bundle, 1 for an unrecognised fromId, 0 for a
     * missing local file or failed download, and 3 for an install or load exception.
     */
    public void enter(Context context, long fromId, Bundle bundle, EnterCallback callback) {
        // Set before any check, so the version is recorded even for rejected calls.
        CGPluginVersion.pluginManagerInfo.sdkVersion = MANAGER_VERSION;
        // A callback of any other type, including null, only produces a log line; no trace is
        // opened and nothing is reported.
        if (!(callback instanceof CGPluginEnterCallback)) {
            CGPluginLog.e(TAG, "#####CGPluginManagerInner callback is error");
            return;
        }

        final CGPluginEnterCallback pluginEnterCallback = (CGPluginEnterCallback) callback;

        // This check comes before onEnter, so a null bundle reports onError(2) without creating a
        // trace that would need closing.
        if (bundle == null) {
            CGPluginLog.e(TAG, "###bundle is null");
            pluginEnterCallback.onError(2);
            return;
        }
        final TraceObject traceObject = onEnter(context, fromId, 300000L);
        CGPluginLog.i(TAG, "#####CGPluginManagerInner enter:" + fromId + " pid:");
        // fromId 1001 downloads then installs and loads, and 1002 only downloads. The reserved id
        // closes the trace as failed without an error, and any other id also reports onError(1).
        if (fromId == 1001L) {
            // 下载并拉起插件包
            downloadAndInstallPlugin(bundle, pluginEnterCallback, traceObject);
        } else if (fromId == 1002L) {
            // 仅下载插件包
            downloadPlugin(pluginEnterCallback, traceObject);
        } else {
            // 预留业务扩展
            if (fromId != CGPluginConstant.FROM_ID_LOAD_RESERVE) {
                // 非预留ID
                pluginEnterCallback.onError(1);
            }

            //通知TraceOject结束
            onEnterComplete(traceObject, false);
        }

    }

    /**
     * 从本地路径加载插件，文件不存在时回调错误
     */
    private void loadPluginFromLocal(String localPath, CGPluginEnterCallback callback, DownloadPluginCompleteCallback downloadPluginCompleteCallback, TraceObject traceObject) {
        // An existing file goes straight to the completion callback, which is the same one a
        // download would trigger. A missing file reports onError(0) and closes the trace as
        // failed.
        if (isFileExists(localPath)) {
            downloadPluginCompleteCallback.func(localPath, true);
        } else {
            CGPluginLog.e(TAG, "loadPluginFromLocal, localPluginPath is not exist:" + localPath);
            if (callback != null) {
                callback.onError(0);
            }

            //通知TraceOject结束
            onEnterComplete(traceObject, false);
        }
    }

    private void downloadAndInstallPlugin(Bundle bundle, CGPluginEnterCallback callback, TraceObject traceObject) {
        DownloadPluginCompleteCallback downloadPluginCompleteCallback = (pluginZipPath, fromCache) -> {
            //下载完成，异步安装拉起业务
            CGPluginLog.i(TAG, "loadPlugin fromCache:" + fromCache + " pluginZipPath:" + pluginZipPath);

            // The install is handed to the worker so that installing and loading do not run on
            // whichever thread calls the completion callback.
            executorService.execute(() -> {
                installAndLoadPlugin(callback, traceObject, pluginZipPath);
            });
        };
        //默认不开启
        boolean forceUseLocal = bundle.getBoolean("KEY_PLUGIN_ZIP_FORCE_LOCAL", false);
        // The forced-local path skips ResHub entirely, including the loading-view check below.
        if (forceUseLocal) {
            forceUseLocalPlugin(bundle, traceObject, callback, downloadPluginCompleteCallback);
            return;
        }
        IResHub iGaldeRel = getGaldeRel();
        if (callback != null) {
            IRes modelFromLocal = iGaldeRel.get(BuildConfig.resId, false);
            // The loading view is shown only when no usable cached copy exists, i.e. get returns
            // null or its local path is missing. When a cached file is present, the download call
            // proceeds without showing it.
            if (modelFromLocal == null || !isFileExists(modelFromLocal.getLocalPath())) {
                CGPluginLog.i(TAG, "modelFromLocal is null or file not exits:" + BuildConfig.resId);
                callback.onShowLoadingView(new View(currentContext));
            }
        }

        // On failure the trace is closed as false and onError(0) is sent. Progress is only logged.
        downloadPlugin(BuildConfig.resAppId, BuildConfig.resAppKey, BuildConfig.resEnv, BuildConfig.resId, downloadPluginCompleteCallback, () -> {
            CGPluginLog.i(TAG, BuildConfig.resId + " download failed");
            if (callback != null) {
                callback.onError(0);
            }

            //通知TraceOject结束
            onEnterComplete(traceObject, false);
        }, progress -> {
            CGPluginLog.i(TAG, "downloadAndInstallPlugin:" + BuildConfig.resId + "download progress:" + progress);
        }, traceObject);
    }


    private void downloadPlugin(CGPluginEnterCallback callback, TraceObject traceObject) {

        // Download-only mode closes the trace as successful and never calls the callback's
        // completion or loading-view methods.
        DownloadPluginCompleteCallback downloadPluginCompleteCallback = (localPath, fromCache) -> {
            CGPluginLog.i(TAG, "loadPlugin fromCache:" + fromCache + " localPath:" + localPath);
            //通知TraceOject结束
            onEnterComplete(traceObject, true);

            CGPluginLog.i(TAG, "#####CGPluginManagerInner Download complete:" + localPath);
        };
        downloadPlugin(BuildConfig.resAppId, BuildConfig.resAppKey, BuildConfig.resEnv, BuildConfig.resId, downloadPluginCompleteCallback, () -> {
            CGPluginLog.i(TAG, BuildConfig.resId + " download failed");
            if (callback != null) {
                callback.onError(0);
            }
            //通知TraceOject结束
            onEnterComplete(traceObject, false);
        }, progress -> {
            //下载进度
            CGPluginLog.i(TAG, "downloadPlugin:" + BuildConfig.resId + "download progress:" + progress);
        }, traceObject);
    }

    /**
     * Each call asks GaldeRelCenter again with identical arguments, so every method sees the same
     * resource configuration.
     */
    private static IResHub getGaldeRel() {
        //注册到ResHub(config)
        return GaldeRelCenter.INSTANCE.getGaldeRel(BuildConfig.resAppId, BuildConfig.resAppKey, TargetType.AndroidApp, BuildConfig.resEnv, null, null, null);
    }

    public static boolean isFileExists(String modelPath) {
        // A null or empty path returns false without touching the filesystem. File.exists also
        // returns true for a directory.
        if (TextUtils.isEmpty(modelPath)) {
            return false;
        }
        return new File(modelPath).exists();
    }

    /**
     * 强制使用插件资源包zip地址
     */
    private void forceUseLocalPlugin(Bundle bundle, TraceObject traceObject, CGPluginEnterCallback callback, DownloadPluginCompleteCallback pluginCompleteCallback) {

        // A missing key yields "", which isFileExists rejects, so the caller receives onError(0).
        String path = bundle.getString("KEY_PLUGIN_ZIP_RESERVE_PATH", "");
        CGPluginLog.i(TAG, "forceUseLocalPlugin:" + path);
        loadPluginFromLocal(path, callback, pluginCompleteCallback, traceObject);
    }

    /**
     * Runs on the executor thread. Success and failure both close the trace before the UI
     * callbacks are posted.
     */
    private void installAndLoadPlugin(CGPluginEnterCallback callback, TraceObject traceObject, String pluginZipPath) {
        try {
            // 多线程安装load
            IResHub iGaldeRel = getGaldeRel();
            IRes res = iGaldeRel.get(BuildConfig.resId, false);
            CGPluginVersion.pluginZipInfo.resourceId = BuildConfig.resId;
            // When get returns null, resVersion keeps whatever value it held before. Only
            // resourceId is always set.
            if (res != null) {
                CGPluginLog.i(TAG, "installAndLoadPlugin resVersion:" + res.getVersion());
                CGPluginVersion.pluginZipInfo.resVersion = String.valueOf(res.getVersion());
            }
            // An exception thrown here or by loadPlugin skips the success path and lands in the
            // catch block.
            InstalledPlugin installedPlugin = this.installPlugin(pluginZipPath,
                    null, true, traceObject);
            CGPluginLog.i(TAG, "installAndLoadPlugin sdkVersion:" + installedPlugin.UUID_NickName);
            CGPluginVersion.pluginZipInfo.sdkVersion = installedPlugin.UUID_NickName;

            this.loadPlugin(installedPlugin.UUID, "zennorio-plugin", traceObject);

            //通知TraceOject结束
            onEnterComplete(traceObject, true);
            // UI 线程回调结果
            android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
            // A main-looper Handler is needed because this code runs on the worker thread, while
            // onCloseLoadingView and onEnterComplete are delivered on the UI thread.
            mainHandler.post(() -> {
                if (callback != null) {
                    callback.onCloseLoadingView();
                    callback.onEnterComplete();
                }
            });
            CGPluginLog.i(TAG, "installAndLoadPlugin success");
        } catch (Exception e) {
            //通知TraceOject结束
            onEnterComplete(traceObject, false);
            // UI 线程回调结果
            android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
            // onCloseLoadingView is also sent when no loading view was shown, as happens with a
            // cached or forced-local start.
            mainHandler.post(() -> {
                if (callback != null) {
                    callback.onCloseLoadingView();
                    callback.onError(3);
                }
            });
            CGPluginLog.e(TAG, "installAndLoadPlugin error");
            e.printStackTrace();
        }
    }

}
