/*
 * Obtains a plugin manager package through the GaldeRel/ResHub resource library, builds a
 * DynamicPluginManager from its on-device path on the main thread, and hands that manager to
 * callers registered through onManagerReady. onApplicationCreate has to run first: it stores the
 * report context, builds the request params, sets up GaldeRel and, in the plugin process, restores
 * the dynamic runtime. loadManager returns true only when a manager already exists or a local
 * resource is found; otherwise it starts an asynchronous download and returns false, and the
 * manager arrives later through the queued callbacks. The callback queue is only touched inside
 * uiHandler posts, and mPluginManager is only assigned there. Each load attempt fills a
 * LoadManagerReport, which is logged and sometimes sent over HTTP from a single-thread executor.
 */
package com.tencent.shadow.raft.dynamic.host;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.raft.measure.RAFTMeasure;
import com.tencent.raft.standard.net.IRDownload;
import com.tencent.raft.standard.net.IRNetwork;
import com.tencent.rdelivery.dependencyimpl.AppNetworkImpl;
import com.tencent.rdelivery.reshub.api.ResHubCallback;
import com.tencent.rdelivery.reshub.api.ResHubError;
import com.tencent.rdelivery.reshub.api.ResHubFlags;
import com.tencent.rdelivery.reshub.api.ResHubManager;
import com.tencent.rdelivery.reshub.api.ResHubParams;
import com.tencent.rdelivery.reshub.api.ResHubRequest;
import com.tencent.rdelivery.reshub.api.ResHubResource;
import com.tencent.rdelivery.reshub.api.TargetType;
import com.tencent.rdelivery.reshub.core.GaldeRel;
import com.tencent.rdelivery.reshub.net.ResHubDefaultDownloadImpl;
import com.tencent.rdelivery.reshub.report.ResHubReporter;
import com.tencent.shadow.core.common.Logger;
import com.tencent.shadow.core.common.LoggerFactory;
import com.tencent.shadow.dynamic.host.DynamicPluginManager;
import com.tencent.shadow.dynamic.host.DynamicRuntime;
import com.tencent.shadow.dynamic.host.PluginManager;
import com.tencent.shadow.raft.measure.RaftShadowMeasure;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.Nullable;

import hook.HttpConnector;
import hook.PackageInfoUtils;
import hook.ReflectUtils;

/**
 * Host-side entry point whose state is fixed at construction, except contextForReport, params and
 * mPluginManager, which are filled in later.
 */
class RaftShadowHostImpl implements RaftShadowHost {
    private final String pluginProcessName;
    private final String managerResAppId;
    private final String managerResAppKey;
    private final String managerResId;
    private final String managerResEnv;
    private final OnDownloadFailed onDownloadFailed;
    /**
     * Assigned in onApplicationCreate; every report and measure call reads it, so those calls
     * depend on that method having run.
     */
    private Context contextForReport;

    /**
     * Volatile because loadManager may read it from any calling thread, while it is only written
     * inside a main-thread post.
     */
    private volatile PluginManager mPluginManager;
    /**
     * Callbacks registered before the manager exists; a plain LinkedList is enough because every
     * add, drain and clear runs on the main thread.
     */
    private final Queue<OnManagerReady> waitForManagerUIRunnableQueue = new LinkedList<>();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Built in onApplicationCreate and attached to every request in loadManager; it is still null
     * if loadManager runs first.
     */
    private ResHubParams params;

    private final String appVersion;
    private final String deviceId;
    private final Map<String, String> commonParams;
    private final IRDownload downloadDelegate;
    private final IRNetwork networkDelegate;
    private final boolean enableResDownload;

    /**
     * One worker thread with an unbounded queue, so reports are sent one at a time in submission
     * order and execute is not refused for a full queue.
     */
    private final ThreadPoolExecutor reportExecutor;

    RaftShadowHostImpl(String pluginProcessName,
                       String managerResAppId,
                       String managerResAppKey,
                       String managerResEnv,
                       String managerResId,
                       String appVersion,
                       String deviceId,
                       OnDownloadFailed onDownloadFailed,
                       Map<String, String> commonParams,
                       IRDownload downloadDelegate,
                       IRNetwork networkDelegate,
                       boolean enableResDownload) {
        this.pluginProcessName = pluginProcessName;
        this.managerResAppId = managerResAppId;
        this.managerResAppKey = managerResAppKey;
        this.managerResEnv = managerResEnv;
        this.managerResId = managerResId;
        this.appVersion = appVersion;
        this.deviceId = deviceId;
        this.onDownloadFailed = onDownloadFailed;
        this.commonParams = commonParams;
        this.downloadDelegate = downloadDelegate;
        this.networkDelegate = networkDelegate;
        this.enableResDownload = enableResDownload;
        this.reportExecutor = new ThreadPoolExecutor(1, 1, 10, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
        // Lets even the single core thread exit after 10 ms idle, so no thread lingers between
        // reports.
        this.reportExecutor.allowCoreThreadTimeOut(true);
    }

    @Override
    public boolean loadManager() {
        // The GaldeRel manager is fetched before the already-loaded check, so that branch can still
        // trigger a refresh.
        ResHubRequest request = new ResHubRequest();
        request.setParams(params);
        ResHubManager manager = GaldeRel.INSTANCE.getManager(
                managerResAppId,
                managerResAppKey,
                TargetType.AndroidApp,
                managerResEnv,
                null,
                null,
                request);

        // Fast path: a manager already exists, so at most a background refresh is started and the
        // caller can use onManagerReady at once.
        if (this.mPluginManager != null) {
            if (enableResDownload) {
                manager.refresh(this.managerResId, null, false);
            }
            return true;
        }

        LoadManagerReport report = new LoadManagerReport();
        report.pluginResAppId = this.managerResAppId;
        report.pluginResId = this.managerResId;
        report.pluginResEnv = this.managerResEnv;

        report.enterStartTime = LoadManagerReport.currentTime();
        // Both timings start at the same instant, so the enter and resource durations are measured
        // from one origin.
        report.loadResourceStartTime = report.enterStartTime;

        try {
            return doLoadManager(manager, report);
        } catch (Throwable e) {
            try {
                report.setEnterResult(false);
                report.setErrorMessage(e.toString());
                reportExecutor.execute(() -> report(contextForReport, report));
            } catch (Throwable ignore) {
            }
            throw e;
        }
    }

    private boolean doLoadManager(ResHubManager manager, LoadManagerReport report) {
        // Looks for a copy already on the device before any download is considered.
        ResHubResource resource = manager.getResource(managerResId, false);

        if (resource != null) { //如果已经有了，直接触发更新并返回true
            if (enableResDownload) {
                manager.refresh(managerResId, null, false);
            }
            // Result codes used in this method: 2 means a local copy was used, 1 a download
            // succeeded, 0 no resource was obtained.
            report.setLoadResourceResult(2);
            onGaldeRelModelReady(resource, report);
            return true;
        }

        if (!enableResDownload) {
            // 本地没有资源且禁止网络，无法获取到资源；
            LoggerFactory.getLogger(RaftShadowHostImpl.class).error("no local res with disable net");
            if (onDownloadFailed != null) {
                uiHandler.post(onDownloadFailed::runOnUi);
            }
            report.setLoadResourceResult(0);
            report.setEnterResult(false);
            reportExecutor.execute(() -> report(contextForReport, report));
            return false;
        }

        // Asynchronous path: the callback may run later on another thread, and a successful result
        // only reaches callers through onGaldeRelModelReady posting to the main thread.
        manager.loadResource(managerResId, new ResHubCallback() {
            final Logger logger = LoggerFactory.getLogger(ResHubCallback.class);

            @Override
            public void onProgress(float progress) {
                logger.debug("loadRes sample-manager progress==" + progress);
            }

            @Override
            public void onComplete(boolean isSuccess, @Nullable ResHubResource galdeRelResource, @NonNull ResHubError err) {
                logger.info("loadRes sample-manager isSuccess==" + isSuccess);
                // A success flag with a null resource still counts as a failure, so
                // onGaldeRelModelReady never receives null.
                isSuccess &= galdeRelResource != null;
                if (isSuccess) {
                    report.setLoadResourceResult(1);
                    onGaldeRelModelReady(galdeRelResource, report);
                } else {
                    if (onDownloadFailed != null) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                onDownloadFailed.runOnUi();
                            }
                        });
                    } else {
                        // Without a failure listener, the library's error message is at least
                        // logged.
                        logger.error(err.message());
                    }
                    report.setLoadResourceResult(0);
                    report.setEnterResult(false);
                    reportExecutor.execute(() -> report(contextForReport, report));
                }

                // The reassigned isSuccess cannot be captured by the inner Runnable, so a final
                // copy is taken.
                final boolean finalIsSuccess = isSuccess;
                // The measure event is posted for both outcomes, carrying the final success flag.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            RAFTMeasure.reportSuccess(contextForReport, RaftShadowMeasure.RAFT_COM_CONFIG, "onManagerReady", finalIsSuccess);
                        } catch (Exception e) {
                            if (logger.isErrorEnabled()) {
                                logger.error("数据上报失败", e);
                            }
                        }
                    }
                });
            }
        });

        // False means "not ready yet", even when the download later succeeds; callers learn the
        // outcome only through onManagerReady.
        return false;
    }

    private void onGaldeRelModelReady(ResHubResource resource, LoadManagerReport report) {
        // Runs on the calling thread; only manager construction and the callback drain are moved
        // to the main thread.
        report.pluginVersion = String.valueOf(resource.getVersion());
        String path = resource.getPath();
        final FixedPathPmUpdater fixedPathPmUpdater = new FixedPathPmUpdater(new File(path));
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each queued callback goes through onManagerReady again, which posts a new
                    // message; by then mPluginManager is set, so the callback runs directly and is
                    // never re-added while the queue is being iterated.
                    mPluginManager = new DynamicPluginManager(fixedPathPmUpdater);
                    for (OnManagerReady onManagerReady : waitForManagerUIRunnableQueue) {
                        onManagerReady(onManagerReady);
                    }
                    // Cleared after the loop so that no callback is delivered twice on a later
                    // manager construction.
                    waitForManagerUIRunnableQueue.clear();
                    report.setEnterResult(true);
                    reportExecutor.execute(() -> report(contextForReport, report));
                } catch (Throwable e) {
                    try {
                        report.setEnterResult(false);
                        report.setErrorMessage(e.toString());
                        reportExecutor.execute(() -> report(contextForReport, report));
                    } catch (Throwable ignore) {
                    }
                    // Rethrown after reporting, so the failure surfaces on the main thread's
                    // looper.
                    throw e;
                }
            }
        });
    }

    /**
     * Runs on the report executor; it logs every report, then may send it as an HTTP request.
     */
    private static void report(Context context, LoadManagerReport report) {
        Logger logger = LoggerFactory.getLogger(RaftShadowHostImpl.class);

        if (logger.isInfoEnabled()) {
            logger.info("LoadManagerReport: {}", report.toString());
        }

        // Sampling: a failed entry is always sent, while a successful one is sent only when
        // Math.random() falls below 0.1, about one in ten.
        if (!(report.enterFailed || Math.random() < 0.1)) {
            return;
        }

        String hostApplicationId = context.getPackageName();
        String hostApplicationVersion = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            // If the package lookup fails, the version stays an empty string and the report is
            // still sent.
            PackageInfo packageInfo = PackageInfoUtils.getPackageInfo(packageManager, hostApplicationId, 0);
            hostApplicationVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        StringBuilder builder = new StringBuilder();
        builder.append("https://h.trace.qq.com/kv?attaid=YOUR_ATTA_ID&token=YOUR_ATTA_TOKEN");
        builder.append("&code=").append("101");
        builder.append("&hostApplicationId=").append(hostApplicationId);
        builder.append("&enterFailed=").append(report.enterFailed ? "1" : "0");
        builder.append("&rr=").append(report.loadResourceResult);
        builder.append("&pluginResEnv=").append(report.pluginResEnv);
        builder.append("&pluginResId=").append(report.pluginResId);
        builder.append("&pluginResAppKey=").append(report.pluginResAppId);
        builder.append("&hostVersion=").append(hostApplicationVersion);
        builder.append("&pluginVersion=").append(report.pluginVersion);
        // Durations are added only when an end time is set; for example, enterStartTime 1000 and
        // enterEndTime 1350 give enterTime=350.
        if (report.enterEndTime > 0) {
            builder.append("&enterTime=").append(report.enterEndTime - report.enterStartTime);
        }
        if (report.loadResourceEndTime > 0) {
            builder.append("&rt=").append(report.loadResourceEndTime - report.loadResourceStartTime);
        }
        if (report.errorMessage != null) {
            // Encoded because an exception's toString can contain spaces, '&' or '=', which would
            // break the query string.
            builder.append("&err=").append(Uri.encode(report.errorMessage));
        }

        HttpURLConnection connection = null;
        try {
            // All data travels in the query string; the POST carries no body, and the response
            // code is read to complete the request and to log it.
            connection = (HttpURLConnection) HttpConnector.open(new URL(builder.toString()));
            connection.setConnectTimeout(5000);
            connection.setRequestMethod("POST");
            int code = connection.getResponseCode();

            if (logger.isInfoEnabled()) {
                logger.info("LoadManagerReport ATTA code: {}", code);
            }
        } catch (IOException e) {
            logger.error("LoadManagerReport with Exception:", e);
        } finally {
            // Disconnects in finally, so the connection is released whether the request succeeds
            // or throws IOException.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public void onApplicationCreate(Application application) {
        // The application context is kept instead of the Application itself, so the reports hold
        // no other context.
        contextForReport = application.getApplicationContext();
        GaldeRel galdeRel = GaldeRel.INSTANCE;
        galdeRel.init(application);
        // Download flags are set to 0 when resource download is disabled, and a null commonParams
        // becomes an empty map.
        params = new ResHubParams(appVersion,
                deviceId,
                false,
                "res_hub",
                true,
                false,
                "store",
                commonParams == null ? Collections.emptyMap() : commonParams,
                enableResDownload ? ResHubFlags.defaultFlags() : 0,
                10800,
                false,
                null);
        // A null delegate falls back to the GaldeRel default download and network implementations.
        IRDownload galdeRelDownload = downloadDelegate == null ? new ResHubDefaultDownloadImpl() : downloadDelegate;
        IRNetwork galdeRelNetwork = networkDelegate == null ? new AppNetworkImpl(application) : networkDelegate;
        //初始化参数
        galdeRel.setup(application,
                galdeRelDownload,
                galdeRelNetwork,
                new ResHubReporter(),
                false,
                null,
                null
        );
        // The installed interceptor returns false for every context and name it receives.
        galdeRel.setInterceptor((context, name) -> false);

        //在插件进程中恢复运行时
        if (isProcess(application, pluginProcessName)) {
            DynamicRuntime.recoveryRuntime(application);
        }
    }

    @Override
    public void cancelOnManagerReadyTasks() {
        // This drops every pending post on uiHandler. That includes queued callback deliveries, a
        // pending manager construction from onGaldeRelModelReady, and pending failure notifications.
        // The queue is cleared through a post because it is only ever touched on the main thread.
        uiHandler.removeCallbacksAndMessages(null);
        uiHandler.post(waitForManagerUIRunnableQueue::clear);
    }

    @Override
    public void onManagerReady(OnManagerReady onManagerReady) {
        // Whether the manager exists is checked on the main thread. That is the same thread where
        // it is assigned, so a callback is either run now or queued before the drain, never lost
        // between the two.
        uiHandler.post(() -> {
            if (mPluginManager != null) {
                onManagerReady.runOnUi(mPluginManager);
            } else {
                waitForManagerUIRunnableQueue.add(onManagerReady);
            }
        });
    }

    private static String getProcessName() {
        // API 28 and later expose the process name directly; older releases use reflection, and
        // any failure yields an empty string, which matches no expected name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        } else {
            try {
                return (String) ReflectUtils.invoke(
                        Class.forName("android.app.ActivityThread").getDeclaredMethod("currentProcessName"),
                        null);
            } catch (Exception e) {
                LoggerFactory.getLogger(RaftShadowHost.class).error("get process name error", e);
                return "";
            }
        }
    }

    private static boolean isProcess(Context context, String expectProcessName) {
        String myProcessName = getProcessName();
        // An empty expected name means the main process, whose name equals the package name.
        if (TextUtils.isEmpty(expectProcessName)) {
            return context.getPackageName().equals(myProcessName);
        }
        // A name starting with ':' is matched as a suffix; for example ":plugin" matches
        // "com.example.host:plugin", while other names must match exactly.
        if (expectProcessName.startsWith(":")) {
            return myProcessName.endsWith(expectProcessName);
        } else {
            return myProcessName.equals(expectProcessName);
        }
    }

}
