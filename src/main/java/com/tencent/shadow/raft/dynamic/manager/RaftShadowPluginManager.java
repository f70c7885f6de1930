/*
 * Tracks one user entry into a plugin from start to finish. onEnter creates an EnterReport and
 * starts a main-thread watchdog, then returns the report as a TraceObject. The caller passes that
 * TraceObject to downloadPlugin, installPlugin and startPluginActivity (or convertActivityIntent).
 * Each of these recovers the report with EnterReport.fromTraceObject and stamps its own stage's
 * start time, end time, failed flag and error. onEnterComplete closes the entry and queues report
 * on a one-thread executor, which logs the stages and sends failed or sampled entries as a remote
 * request. Installs share a four-thread pool for extraction and odex jobs, and resource callbacks
 * are posted to the main thread.
 */
package com.tencent.shadow.raft.dynamic.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import com.tencent.rdelivery.reshub.api.IRes;
import com.tencent.rdelivery.reshub.api.IResCallback;
import com.tencent.rdelivery.reshub.api.IResHub;
import com.tencent.rdelivery.reshub.api.IResLoadError;
import com.tencent.rdelivery.reshub.api.ResHubInstanceExtraParams;
import com.tencent.rdelivery.reshub.api.ResHubParams;
import com.tencent.rdelivery.reshub.api.ResHubParamsKt;
import com.tencent.rdelivery.reshub.api.TargetType;
import com.tencent.rdelivery.reshub.core.GaldeRelCenter;
import com.tencent.shadow.core.common.Logger;
import com.tencent.shadow.core.common.LoggerFactory;
import com.tencent.shadow.core.manager.installplugin.InstalledPlugin;
import com.tencent.shadow.core.manager.installplugin.PluginConfig;
import com.tencent.shadow.dynamic.host.FailedException;
import com.tencent.shadow.dynamic.manager.PluginManagerThatUseDynamicLoader;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

/**
 * Installs plugin zips, loads and starts plugins through the plugin process service, and fetches
 * plugin resources through GaldeRel. Each entry's stages are traced into an EnterReport, which is
 * logged and sometimes sent remotely.
 */
public abstract class RaftShadowPluginManager
        extends PluginManagerThatUseDynamicLoader {

    private static final Logger mLogger = LoggerFactory.getLogger(RaftShadowPluginManager.class);

    /**
     * Shared by every installPlugin call, so jobs from concurrent installs compete for the same
     * four threads.
     */
    private final ExecutorService mFixedPool = Executors.newFixedThreadPool(4);
    /**
     * Decides whether an unfinished entry crashes the main thread in the watchdog or is only
     * logged.
     */
    private final boolean isDebuggable;

    /**
     * Host宿主的applicationId
     */
    private final String hostApplicationId;
    /**
     * Host宿主的版本号
     */
    private final String hostVersion;

    /**
     * Posts downloadPlugin's success and failure callbacks to the main thread, whichever thread
     * GaldeRel reports on.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final ThreadPoolExecutor reportExecutor;
    /**
     * Read each time downloadPlugin runs. When false, only a locally cached resource can succeed,
     * no background update is started and the config update strategy is 0.
     */
    private boolean enableResDownload = true;
    /**
     * Main-thread handler that runs only the watchdog posted by delayCheckEnterComplete.
     */
    private final Handler delayCheckEnterCompleteHandler = new Handler(Looper.getMainLooper());

    public RaftShadowPluginManager(Context context) {
        super(context);
        // Tests the FLAG_DEBUGGABLE bit of the host's application flags.
        isDebuggable = (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        hostApplicationId = context.getApplicationInfo().packageName;

        // hostVersion stays null if the package lookup fails. It is still passed to GaldeRel and
        // into reports.
        String hostVersion = null;
        try {
            hostVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        this.hostVersion = hostVersion;

        // One thread with an unbounded queue runs reports one at a time in submission order.
        // allowCoreThreadTimeOut lets that thread exit after 10 ms idle, so no thread is kept
        // between reports.
        reportExecutor = new ThreadPoolExecutor(1, 1, 10, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        reportExecutor.allowCoreThreadTimeOut(true);
    }

    /**
     * Unpacks the zip via installPluginFromZip, then runs so extraction for every part, plus odex
     * jobs when requested, in parallel on mFixedPool. It waits for all of them, passes the so
     * paths to onInstallCompleted and returns the first entry of getInstalledPlugins(1). Timing
     * and failure go into the install fields of the report.
     */
    public InstalledPlugin installPlugin(String zip, String hash, boolean odex, TraceObject traceInstall)
            throws IOException, JSONException, InterruptedException, ExecutionException {
        EnterReport enterReport = EnterReport.fromTraceObject(traceInstall);
        enterReport.installPluginStartTime = EnterReport.currentTime();
        // Set to true before any work, so every exit except the normal return leaves the stage
        // marked as failed.
        enterReport.installPluginFailed = true;
        try {
            PluginConfig pluginConfig = installPluginFromZip(new File(zip), hash);
            final String uuid = pluginConfig.UUID;
            List<Future> futureList = new LinkedList<>();
            List<Future<Pair<String, String>>> futureListForSoPaths = new LinkedList<>();
            // Runtime and loader are odexed only when the config names both of them. Each runs as
            // its own job with the type argument shown.
            if (pluginConfig.runTime != null && pluginConfig.pluginLoader != null) {
                Future oDexRunTime = mFixedPool.submit(new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        oDexPluginLoaderOrRunTime(uuid, 4, pluginConfig.runTime.file);
                        return null;
                    }
                });
                futureList.add(oDexRunTime);

                Future oDexLoader = mFixedPool.submit(new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        oDexPluginLoaderOrRunTime(uuid, 3, pluginConfig.pluginLoader.file);
                        return null;
                    }
                });
                futureList.add(oDexLoader);
            }

            //解压so并且oDex
            for (final Map.Entry<String, PluginConfig.PluginFileInfo> pluginFileInfo : pluginConfig.plugins.entrySet()) {
                final String partKey = pluginFileInfo.getKey();
                final File apkFile = pluginFileInfo.getValue().file;
                // Each job yields a pair that is later stored as pair.first to pair.second. The
                // future goes into futureList so the wait below covers it, and into
                // futureListForSoPaths so its result can be read.
                Future<Pair<String, String>> soFuture = mFixedPool.submit(() -> extractSo(uuid, partKey, apkFile));
                futureList.add(soFuture);
                futureListForSoPaths.add(soFuture);
                if (odex) {
                    Future future = mFixedPool.submit(new Callable<Object>() {
                        @Override
                        public Object call() throws Exception {
                            oDexPlugin(uuid, partKey, apkFile);
                            return null;
                        }
                    });
                    futureList.add(future);
                }
            }
            //所有任务执行完毕后继续
            for (Future future : futureList) {
                future.get();
            }
            // Every future here is already done, so these get() calls return at once. If two pairs
            // share the same first value, the later one overwrites the earlier.
            Map<String, String> soPaths = new HashMap<>();
            for (Future<Pair<String, String>> future : futureListForSoPaths) {
                Pair<String, String> pair = future.get();
                soPaths.put(pair.first, pair.second);
            }
            onInstallCompleted(pluginConfig, soPaths);
            // Treats the first element of the list as the plugin just installed. An empty list
            // makes get(0) throw, and the catch below records that.
            List<InstalledPlugin> installedPluginList = getInstalledPlugins(1);
            InstalledPlugin installedPlugin = installedPluginList.get(0);
            enterReport.pluginVersion = installedPlugin.UUID_NickName;
            enterReport.installPluginFailed = false;
            return installedPlugin;
        } catch (Throwable e) {
            enterReport.setErrorMessage(e.toString());
            throw e;
        } finally {
            // The end time is stamped on success and on failure, so report can compute
            // installPluginTime either way.
            enterReport.installPluginEndTime = EnterReport.currentTime();
        }
    }

    /**
     * Loads the part first, which binds the plugin process service and loader if needed, and then
     * asks the loader to turn the plugin intent into a startable one. Loading is traced in the
     * loadPlugin fields of the report.
     */
    public Intent convertActivityIntent(InstalledPlugin installedPlugin, String partKey, Intent pluginActivityIntent, TraceObject traceStartActivity)
            throws RemoteException, TimeoutException, FailedException {
        //加载插件
        loadPlugin(installedPlugin.UUID, partKey, traceStartActivity);

        return mPluginLoader.convertActivityIntent(pluginActivityIntent);
    }

    /**
     * Conversion and loading happen before the startActivity timing starts, so the
     * startPluginActivity fields measure only the startActivity call.
     */
    public void startPluginActivity(Context context, InstalledPlugin installedPlugin, String partKey, Intent pluginActivityIntent, TraceObject traceStartActivity)
            throws RemoteException, TimeoutException, FailedException {
        Intent intent = convertActivityIntent(installedPlugin, partKey, pluginActivityIntent, traceStartActivity);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. setFlags
        // replaces every flag already on the converted intent.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        EnterReport enterReport = EnterReport.fromTraceObject(traceStartActivity);
        enterReport.startPluginActivityStartTime = EnterReport.currentTime();
        enterReport.startPluginActivityFailed = true;
        try {
            context.startActivity(intent);
            enterReport.startPluginActivityFailed = false;
        } catch (Throwable e) {
            enterReport.setErrorMessage(e.toString());
            throw e;
        } finally {
            enterReport.startPluginActivityEndTime = EnterReport.currentTime();
        }
    }

    /**
     * Binds the service named by the subclass only while mPpsController is null, and waits up to
     * 10 seconds, throwing TimeoutException if the service is still unbound. The runtime is then
     * loaded before the plugin loader.
     */
    private void loadPluginLoaderAndRuntime(String uuid)
            throws RemoteException, TimeoutException, FailedException {
        if (mPpsController == null) {
            //启动PPS服务
            bindPluginProcessService(getPluginProcessServiceName());
            //等待pps绑定成功
            waitServiceConnected(10, TimeUnit.SECONDS);
        }

        //调用loadRuntimeloadPluginLoader
        loadRunTime(uuid);
        loadPluginLoader(uuid);
    }

    /**
     * Supplies the service name that loadPluginLoaderAndRuntime binds on first use.
     */
    protected abstract String getPluginProcessServiceName();

    /**
     * The part key is written into the report and sent as businessName. Load failures are recorded
     * in the loadPlugin fields and then rethrown.
     */
    protected void loadPlugin(String uuid, String partKey, TraceObject traceStartActivity)
            throws RemoteException, TimeoutException, FailedException {
        EnterReport enterReport = EnterReport.fromTraceObject(traceStartActivity);
        enterReport.partKey = partKey;
        enterReport.loadPluginStartTime = EnterReport.currentTime();
        enterReport.loadPluginFailed = true;
        try {
            loadPluginLoaderAndRuntime(uuid);
            // A part missing from this map is loaded. A part whose value is not true then gets its
            // Application onCreate. Example: an absent part reaches both calls because get returns
            // null, while a part mapped to true reaches neither.
            Map<String, Boolean> loadedPlugin = mPluginLoader.getLoadedPlugin();
            if (!loadedPlugin.containsKey(partKey)) {
                //通知PluginLoader去加载插件
                mPluginLoader.loadPlugin(partKey);
            }
            if (loadedPlugin.get(partKey) == null || !loadedPlugin.get(partKey)) {
                //初始化插件Application
                mPluginLoader.callApplicationOnCreate(partKey);
            }
            enterReport.loadPluginFailed = false;
        } catch (Throwable e) {
            enterReport.setErrorMessage(e.toString());
            throw e;
        } finally {
            enterReport.loadPluginEndTime = EnterReport.currentTime();
        }
    }

    /**
     * Only affects downloadPlugin calls that start after it.
     */
    protected final void setEnableResDownload(boolean enableResDownload) {
        this.enableResDownload = enableResDownload;
    }

    /**
     * isLocal is true when an already cached copy was used and false after a fresh load.
     */
    public interface DownloadPluginCompleteCallback {
        /**
         * @param fileDir 插件资源本地目录
         */
        void func(String fileDir, boolean isLocal);
    }

    public interface DownloadPluginFailCallback {
        void func();
    }

    public interface DownloadPluginProgressCallback {
        /**
         * @param progress 插件下载进度
         */
        void func(float progress);
    }

    /**
     * Looks up the GaldeRel instance for the given app id, key and environment, and uses a locally
     * cached resource first when there is one. Otherwise it loads the resource remotely, unless
     * downloads are disabled. The result is recorded as 2 for local, 1 for downloaded and 0 for
     * failed. onDownloadSuccess must not be null, while the fail and progress callbacks may be.
     */
    protected final void downloadPlugin(
            final String pluginResAppId,
            final String pluginResAppKey,
            final String pluginResEnv,
            final String pluginResId,
            final DownloadPluginCompleteCallback onDownloadSuccess,
            final DownloadPluginFailCallback onDownloadFail,
            final DownloadPluginProgressCallback onProgress,
            final TraceObject traceDownload) {
        final EnterReport enterReport = EnterReport.fromTraceObject(traceDownload);
        enterReport.pluginResAppId = pluginResAppId;
        enterReport.pluginResEnv = pluginResEnv;
        enterReport.pluginResId = pluginResId;
        enterReport.loadResourceStartTime = EnterReport.currentTime();

        ResHubInstanceExtraParams galdeRelInstanceExtraParams = new ResHubInstanceExtraParams();

        ResHubParams params = new ResHubParams(
                hostVersion /*APP版本*/,
                "deviceId" /*设备Id, 生成规则参考常用API hostUniqueId*/,
                false /*是否开启小流量实验室部分功能，使用true前，请先咨询你的产品经理是否有小流量需求*/,
                "res_hub" /*业务SDK接入的ResHub场景, 该字段不能随意填写，需要和代码中的配置要一致*/,
                true /*是否开启资源业务空间隔离功能, 使用true请加好注释。并且保证各业务空间的任务，互不影响！*/,
                false /*是否生成唯一bid值。如果你只有一条任务在加载，请写False, 以免创建无用的ID*/,
                "store" /*Resource Store Version*/,
                /*galdeRelExtraInfo*/ Collections.emptyMap() /*资源请求所带的Extra参数*/,
                /*ConfigUpdateStrategy*/ enableResDownload ? ResHubParamsKt.getDefaultConfigUpdateStrategy() :
                /*不下载版本配置*/ 0,
                /* mMaxRequestMillsInterval */ 10800,
                false /* waitForVerificationAndSchemeValue */,
                null /* metaInfo */
        );
        galdeRelInstanceExtraParams.setGaldeRelParams(params);
        IResHub galdeRel = GaldeRelCenter.INSTANCE.getGaldeRel(
                pluginResAppId, pluginResAppKey, TargetType.AndroidApp,
                pluginResEnv, null, null,
                galdeRelInstanceExtraParams
        );
        // Checks the local cache before touching the network.
        final IRes modelFromLocal = galdeRel.get(pluginResId, false);
        if (modelFromLocal != null) {
            // The background update does not change this call's result. The cached copy is
            // returned now, and a newer one is only available on a later call.
            if (enableResDownload) {
                //后台异步拉取更新包
                galdeRel.loadLatest(pluginResId, null, false);
            }
            final String localPath = modelFromLocal.getLocalPath();
            // Success and failure callbacks are posted to the main thread. onProgress is not
            // posted and runs on whichever thread GaldeRel calls it from.
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    enterReport.setLoadResourceResult(2);
                    // This version overrides pluginVersion in the remote report's pluginVersion
                    // parameter.
                    enterReport.shiplyResVersion = "" + modelFromLocal.getVersion();
                    onDownloadSuccess.func(localPath, true);
                }
            });
        } else {
            // Fails immediately with result 0. When onDownloadFail is null, the failure is only
            // logged.
            if (!enableResDownload) {
                mLogger.error("no local res with disable net");
                enterReport.setLoadResourceResult(0);
                enterReport.setErrorMessage("no local res with disable net");
                if (onDownloadFail != null) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onDownloadFail.func();
                        }
                    });
                }
                return;
            }
            //启动时加载插件
            galdeRel.load(pluginResId, new IResCallback() {

                private final Logger logger = LoggerFactory.getLogger(IResCallback.class);

                @Override
                public void onProgress(float v) {
                    logger.debug("loadRes " + pluginResId + " progress==" + v);
                    if (onProgress != null) {
                        onProgress.func(v);
                    }
                }

                @Override
                public void onComplete(boolean isSuccess, IRes result, IResLoadError error) {
                    logger.info("loadRes " + pluginResId + " isSuccess==" + isSuccess);
                    // Success needs both the flag and a non-null result. Any other outcome falls
                    // back to the failure path.
                    if (isSuccess && result != null) {
                        final String localPath = result.getLocalPath();
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                enterReport.setLoadResourceResult(1);
                                enterReport.shiplyResVersion = "" + result.getVersion();
                                onDownloadSuccess.func(localPath, false);
                            }
                        });
                    } else {
                        //兜底
                        enterReport.setLoadResourceResult(0);
                        enterReport.setErrorMessage(error.message());
                        if (onDownloadFail != null) {
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    onDownloadFail.func();
                                }
                            });
                        } else {
                            logger.error(error.message());
                        }
                    }
                }
            });
        }
    }

    /**
     * 入口开始
     *
     * @param future        传递过来的值，需要回传到onEnterComplete
     * @param watchdogDelay 检测enter是否在规定时间内结束。没有结束上报
     */
    protected TraceObject onEnter(Context context, long future, long watchdogDelay) {
        // The long passed in becomes fromId. A watchdog is armed for watchdogDelay milliseconds,
        // and the returned report is the TraceObject every later stage and onEnterComplete expect.
        EnterReport enterReport = new EnterReport();
        enterReport.fromId = future;
        enterReport.enterStartTime = EnterReport.currentTime();
        delayCheckEnterComplete(enterReport, watchdogDelay);
        return enterReport;
    }

    /**
     * Setting enterComplete stops the pending watchdog from reporting this entry. The report is
     * sent on reportExecutor because it performs blocking network I/O.
     */
    protected void onEnterComplete(TraceObject traceObject, boolean success) {
        EnterReport enterReport = EnterReport.fromTraceObject(traceObject);
        enterReport.enterComplete = true;
        enterReport.enterEndTime = EnterReport.currentTime();
        enterReport.enterFailed = !success;
        reportExecutor.submit(() -> report(enterReport));
    }

    /**
     * Always writes a local log line when info is enabled. The remote request is sent for every
     * failed entry but only for a random sample of successful ones.
     */
    private void report(EnterReport enterReport) {
        //本地日志
        if (mLogger.isInfoEnabled()) {
            mLogger.info("EnterReport: fromId: {}" +
                            " enter: {} {} {}" +
                            " installPlugin: {} {} {}" +
                            " loadPlugin: {} {} {}" +
                            " startPluginActivity: {} {} {} ",
                    enterReport.fromId,
                    enterReport.enterFailed, enterReport.enterStartTime, enterReport.enterEndTime,
                    enterReport.installPluginFailed, enterReport.installPluginStartTime, enterReport.installPluginEndTime,
                    enterReport.loadPluginFailed, enterReport.loadPluginStartTime, enterReport.loadPluginEndTime,
                    enterReport.startPluginActivityFailed, enterReport.startPluginActivityStartTime, enterReport.startPluginActivityEndTime
            );
        }

        //远程ATTA上报
        String pluginVersion = enterReport.pluginVersion;
        // Math.random() is in [0, 1), so a successful entry continues only when it draws below
        // 0.1. For example, 0.05 is sent and 0.42 returns here, which sends about one success in
        // ten.
        if (!enterReport.enterFailed && Math.random() >= 0.1) {
            return;
        }
        // Prefers the resource version recorded by downloadPlugin and falls back to the installed
        // plugin's UUID_NickName.
        String shiplyResVersion = pluginVersion;
        if (!TextUtils.isEmpty(enterReport.shiplyResVersion)) {
            shiplyResVersion = enterReport.shiplyResVersion;
        }

        // Text values go through Uri.encode before being appended, while booleans and numbers are
        // appended as they are.
        StringBuilder builder = new StringBuilder();
        builder.append("https://h.trace.qq.com/kv?attaid=ATTA_ID_PLACEHOLDER&token=ATTA_TOKEN_PLACEHOLDER");
        builder.append("&code=" + 102);
        builder.append("&hostApplicationId=" + Uri.encode(hostApplicationId));
        builder.append("&fromId=" + enterReport.fromId);
        builder.append("&enterFailed=" + EnterReport.failedToString(enterReport.enterFailed));
        builder.append("&rr=" + enterReport.loadResourceResult);
        builder.append("&installPluginFailed=" + EnterReport.failedToString(enterReport.installPluginFailed));
        builder.append("&loadPluginFailed=" + EnterReport.failedToString(enterReport.loadPluginFailed));
        builder.append("&startPluginActivityFailed=" + EnterReport.failedToString(enterReport.startPluginActivityFailed));

        builder.append("&pluginResEnv=" + Uri.encode(enterReport.pluginResEnv));
        builder.append("&pluginResId=" + Uri.encode(enterReport.pluginResId));
        builder.append("&pluginResAppKey=" + Uri.encode(enterReport.pluginResAppId));
        builder.append("&hostVersion=" + Uri.encode(hostVersion));
        builder.append("&pluginVersion=" + Uri.encode(shiplyResVersion));
        builder.append("&businessName=" + Uri.encode(enterReport.partKey));
        // A duration is sent only for stages that stamped an end time, in the units of
        // EnterReport.currentTime. Example: start 1000 and end 1350 give enterTime=350.
        if (enterReport.enterEndTime > 0)
            builder.append("&enterTime=" + (enterReport.enterEndTime - enterReport.enterStartTime));
        if (enterReport.loadResourceEndTime > 0)
            builder.append("&rt=" + (enterReport.loadResourceEndTime - enterReport.loadResourceStartTime));
        if (enterReport.installPluginEndTime > 0)
            builder.append("&installPluginTime=" + (enterReport.installPluginEndTime - enterReport.installPluginStartTime));
        if (enterReport.loadPluginEndTime > 0)
            builder.append("&loadPluginTime=" + (enterReport.loadPluginEndTime - enterReport.loadPluginStartTime));
        if (enterReport.startPluginActivityEndTime > 0)
            builder.append("&startPluginActivityTime=" + (enterReport.startPluginActivityEndTime - enterReport.startPluginActivityStartTime));
        if (enterReport.errorMessage != null) {
            builder.append("&err=" + Uri.encode(enterReport.errorMessage));
        }

        // The request is a POST with no body, and getResponseCode is what actually sends it.
        // IOException is logged, not rethrown, so a failed report never reaches the caller. The
        // connection is closed in finally.
        HttpURLConnection connection = null;
        try {
            URL url = new URL(builder.toString());
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5 * 1000);
            connection.setRequestMethod("POST");
            int code = connection.getResponseCode();
            if (mLogger.isInfoEnabled()) {
                mLogger.info("EnterReport ATTA code: %d", code);
            }
        } catch (IOException e) {
            mLogger.error("EnterReport with Exception:", e);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    /**
     * Runs on the main thread after timeout milliseconds. If onEnterComplete was not called, a
     * debuggable host gets an IllegalStateException there, which skips the lines after it.
     * Otherwise the timeout is logged, stored as the error and reported.
     */
    private void delayCheckEnterComplete(final EnterReport enterReport, final long timeout) {
        Runnable checkEnterComplete = new Runnable() {
            @Override
            public void run() {
                if (!enterReport.enterComplete) {
                    String errorMessage = "Enter timeout! Need call onEnterComplete." +
                            " FromId: " + enterReport.fromId +
                            " enterStartTime:" + enterReport.enterStartTime +
                            " timeout:" + timeout;
                    if (isDebuggable) {
                        throw new IllegalStateException(errorMessage);
                    } else {
                        mLogger.error(errorMessage);
                    }
                    enterReport.setErrorMessage("timeout:" + timeout);
                    reportExecutor.submit(() -> report(enterReport));
                }
            }
        };
        // The posted check is never removed, so it always fires, but it does nothing when the
        // entry has already completed.
        delayCheckEnterCompleteHandler.postDelayed(checkEnterComplete, timeout);
    }
}
