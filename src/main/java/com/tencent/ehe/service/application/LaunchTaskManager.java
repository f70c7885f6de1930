/*
 * Runs application startup in each process of the app. The constructor decides once whether this
 * is the main process, and start() runs the setup needed before privacy consent: crash monitor,
 * logging, RAFT, storage and activity callbacks. All other services wait for consent.
 * installServicesAfterAgreed runs at once if the policy is already agreed, or later through a
 * PrivatePolicy observer. Most steps run only in the main process, while logging, the mini-game
 * API and activity reporting also run in container processes. Flutter routing starts last, and its
 * engine callback stores the engine in a static field and registers every method channel on it.
 */
package com.tencent.ehe.service.application;

import com.facebook.drawee.backends.pipeline.Fresco;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lifecycle3.ActivityMonitor;
import appstate.AppStateChannel;
import app.lifecycle3.WxGameActivityReporter;
import app.lifecycle3.PrivatePolicy;
import appstate.ServiceInitializer;

import bridge.NativeBridgeChannel;

import campaign.CampaignManager;

import channel.FlutterChannels;

import zennorio.ZennoRioChannel;
import zennorio.lefttime.ZennoRioLeftTimeManager;
import zennorio.ZennoRioStateChannel;

import ad.nativead.NativeAdChannel;
import app.ad.AdChannelHandler;
import com.tencent.ehe.apk.ApkDownloadInstallChannel;
import com.tencent.ehe.apk.ApkDownloadInstallManager;
import com.tencent.ehe.base.AABaseApplication;
import com.tencent.ehe.zennorio.leftTime.EheZennoRioLeftTimeQueryScene;
import com.tencent.ehe.config.client.ClientConfig;
import com.tencent.ehe.flutter.channel.methodchannel.AppInfoChannel;
import com.tencent.ehe.flutter.channel.methodchannel.AppLifeChannel;
import com.tencent.ehe.flutter.channel.methodchannel.ConfigChannelHandler;
import com.tencent.ehe.flutter.channel.methodchannel.DataReportChannelHandler;
import com.tencent.ehe.flutter.channel.methodchannel.DayuConfigChannelHandler;
import com.tencent.ehe.flutter.channel.methodchannel.DebugChannel;
import com.tencent.ehe.flutter.channel.methodchannel.FlutterExceptionChannel;
import com.tencent.ehe.flutter.channel.methodchannel.LogChannel;
import com.tencent.ehe.flutter.channel.methodchannel.LoginChannel;
import com.tencent.ehe.flutter.channel.methodchannel.NativeNetworkChannel;
import com.tencent.ehe.flutter.channel.methodchannel.PerformanceChannel;
import com.tencent.ehe.flutter.channel.methodchannel.GaldeRelChannel;
import com.tencent.ehe.flutter.channel.methodchannel.RouteChannel;
import com.tencent.ehe.flutter.channel.methodchannel.ShareChannel;
import com.tencent.ehe.flutter.channel.methodchannel.SystemChannelHandler;
import com.tencent.ehe.flutter.channel.methodchannel.ToggleChannel;
import com.tencent.ehe.flutter.channel.methodchannel.TopicListChannel;
import com.tencent.ehe.flutter.channel.methodchannel.UpdateChannelHandler;
import com.tencent.ehe.flutter.channel.methodchannel.VideoChannel;
import com.tencent.ehe.flutter.channel.methodchannel.WidgetChannel;
import com.tencent.ehe.install.PackageChangedReceiver;
import com.tencent.ehe.performance.crash.EHECrashScene;
import com.tencent.ehe.service.auth.AuthStateHolder;
import com.tencent.ehe.service.auth.RefreshLoginStateManager;
import com.tencent.ehe.service.miniprogram.MiniGameService;
import com.tencent.ehe.service.miniprogram.WXApiManager;
import com.tencent.ehe.service.miniprogram.WxGameActivityLifeService;
import com.tencent.ehe.utils.AALogUtil;
import com.tencent.ehe.utils.GlobalConst;
import com.tencent.ehe.utils.MmkvUtil;
import com.tencent.ehe.utils.ParseUtils;
import com.tencent.ehe.utils.SettingsUtils;
import com.tencent.ehe.widget.AppWidgetInitTask;
import com.tencent.qimei.sdk.Qimei;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;
import com.tencent.rmonitor.RMonitor;
import com.tencent.rmonitor.RMonitorConstants;
import com.tencent.rmonitor.common.logger.LogState;
import com.tencent.rmonitor.common.logger.Logger;
import com.tencent.tpns.baseapi.base.PushPreferences;
import com.tencent.upgrade.bean.UpgradeConfig;

import crash.CrashReporter;

import crashguard.CrashMonitor;

import deviceid.DeviceIdHelper;
import deviceid.QimeiManager;

import diffupgrade.BasePackageFileProvider;
import diffupgrade.DiffPackageHandler;

import download.GameDownloadManager;

import flutterpage.EngineCallback;
import flutterpage.FlutterPageManager;
import flutterpage.RouteDelegate;

import installed.InstalledPackageManager;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.Map;

import logproxy.LogProxy;

import logreport.LogReporter;

import app.gameaction.GameActionMonitor;

import app.monitor.ResourceStateMonitor;
import app.monitor.TaskManager;

import notification.EventHandler;
import notification.NotificationHelper;

import perf.StartupOptimizer;

import prefs.PreferenceManager;

import app.push.TpnsManager;

import report.ReportManager;

import app.deeplink.PageRouter;
import app.galderel.GaldeRelInitializer;
import app.galderel.GaldeRelManager;
import router.RouterService;

import task.TaskGroup;

import toast.ToastConfigManager;

import upgradelog.UpgradeLogger;

import user.UserSessionManager;
import account.UserSession;

import util.DebugGate;
import com.tencent.ehe.utils.AppStartHelper;

public class LaunchTaskManager {

    private static final String TAG = "LaunchTaskManager";

    /**
     * Set only by the engine-created callback in initFlutterPages, so it stays null in non-main
     * processes and until the engine exists.
     */
    public static FlutterEngine flutterEngine;

    @NonNull
    private final Application application        ;
    /**
     * Computed once in the constructor. Every init method reads it to decide whether it runs, so
     * it never changes after construction.
     */
    private final boolean         isMainProcess      ;
    private final String          processName        ;

    public LaunchTaskManager(@NonNull Application application,
                             String processName) {
        this.application = application;
        this.processName = processName;
        // processName must be assigned first because isMainProcess() compares it with the package
        // name. If it were still null, the comparison would fail and every process would count as
        // non-main.
        this.isMainProcess = isMainProcess();
        // Publishes the same flag to DebugGate so that other components can read it.
        DebugGate.INSTANCE.setMainProcess(isMainProcess);
    }

    /**
     * PrivatePolicy calls this observer with a Boolean. A null value is treated as false, so only
     * a true value starts installServicesAfterAgreed.
     */
    private void onPrivacyPolicyAgreed(Boolean agreed) {
        boolean isAgreed = ParseUtils.defaultIfNull(agreed, false);
        if (isAgreed) {
            AALogUtil.info(TAG, "the private policy is agreed!");
            installServicesAfterAgreed();
        }
    }

    /**
     * installServicesAfterAgreed registers this before QimeiManager.init. In the main process it
     * initializes CrashReporter again, refreshes the push account and starts the upgrade check.
     * Other processes ignore it.
     */
    private void onQimeiReady(Qimei qimei) {
        if (isMainProcess) {
            CrashReporter.INSTANCE.init(application);
            TpnsManager.refreshAccount(application);
            checkUpgrade();
        }
    }

    /**
     * 注册 PackageChangedReceiver，用于监听应用安装/卸载事件
     */
    private void registerPackageReceiver(Context context) {
        IntentFilter packageFilter = new IntentFilter();
        // Added, removed and replaced cover install, uninstall and update of any package.
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry a "package:" data URI, so without this scheme the filter would
        // match none of them.
        packageFilter.addDataScheme("package");
        context.registerReceiver(new PackageChangedReceiver(), packageFilter);
    }

    /**
     * The first step of start(), so the crash monitor runs before any other initialization, but
     * only in the main process.
     */
    private void initCrashMonitor() {
        if (isMainProcess) {
            CrashMonitor.INSTANCE.start();
        }
    }

    /**
     * Registers every native handler on the given engine. Each handler has to be attached to this
     * specific engine instance, so this runs again for each engine passed to onFlutterEngineReady.
     */
    private static void registerFlutterChannels(@NonNull FlutterEngine flutterEngine) {
        //注册事件处理器的channel
        LogChannel.INSTANCE.register(flutterEngine);
        ConfigChannelHandler.INSTANCE.registerChannel(flutterEngine);
        ToggleChannel.INSTANCE.registerChannel(flutterEngine);
        ShareChannel.INSTANCE.registerChannel(flutterEngine);
        TopicListChannel.INSTANCE.registerChannel(flutterEngine);
        FlutterExceptionChannel.INSTANCE.register(flutterEngine);
        DataReportChannelHandler.INSTANCE.registerChannel(flutterEngine);
        LoginChannel.INSTANCE.register(flutterEngine);
        SystemChannelHandler.INSTANCE.registerChannel(flutterEngine);
        NativeNetworkChannel.INSTANCE.register(flutterEngine);
        AppInfoChannel.INSTANCE.registerChannel(flutterEngine);
        AppLifeChannel.INSTANCE.registerChannel(flutterEngine);
        RouteChannel.INSTANCE.registerChannel(flutterEngine);
        DebugChannel.INSTANCE.registerChannel(flutterEngine);
        ReportManager.INSTANCE.register(flutterEngine);
        AppStateChannel.INSTANCE.register(flutterEngine);
        NativeBridgeChannel.INSTANCE.register(flutterEngine);
        VideoChannel.INSTANCE.registerChannel(flutterEngine);
        WidgetChannel.INSTANCE.registerChannel(flutterEngine);
        UpdateChannelHandler.INSTANCE.registerChannel(flutterEngine);
        PerformanceChannel.INSTANCE.register(flutterEngine);
        ZennoRioChannel.INSTANCE.register(flutterEngine);
        ZennoRioStateChannel.INSTANCE.register(flutterEngine);
        ApkDownloadInstallChannel.INSTANCE.setUpChannel(flutterEngine);
        NativeAdChannel.INSTANCE.register(flutterEngine);
        AdChannelHandler.INSTANCE.registerChannel(flutterEngine);
        CampaignManager.INSTANCE.register(flutterEngine);
        GaldeRelChannel.INSTANCE.registerChannel(flutterEngine);
        DayuConfigChannelHandler.INSTANCE.registerChannel(flutterEngine);
        FlutterChannels.register(flutterEngine);
    }


    /**
     * Logger的初始化
     */
    private void initLogger() {
        final String  processName = this.processName;
        final Context context     = application.getApplicationContext();
        // The main process always gets logging. Another process gets it only when its name
        // contains ":wxa_container" or ":web". For example, a process named "pkg:push" has no
        // logger, and a null name never initializes one.
        if (isMainProcess) {
            AALogUtil.init(context, isMainProcess);
        } else if (processName != null) {
            if (processName.contains(":wxa_container") || processName.contains(":web")) {
                AALogUtil.init(context, isMainProcess);
            }
        }
    }

    /**
     * 判断是否已经登录
     */
    private void checkLoginStatus() {
        //只在主进程中执行
        if (!isMainProcess) return;

        // 检查本地的登录态
        String loginStatus = MmkvUtil.getString("login_status");
        // A stored "1" means logged in. Any other value, including a missing one, falls back to
        // the stored uin: a non-empty uin counts as logged in and an empty one as logged out.
        if (TextUtils.equals(loginStatus, "1")) {
            AuthStateHolder.INSTANCE.setAuthState(true);
        } else {
            // 根据存储的uid是否为空来判断
            String uid = SettingsUtils.getUin();
            AuthStateHolder.INSTANCE.setAuthState(!TextUtils.isEmpty(uid));
        }
    }

    /**
     * 初始化App Widget模块
     */
    private void initAppWidget() {
        if (isMainProcess) {
            // The group holds a single task, which runs when start() is called.
            TaskGroup appWidgetInitTaskGroup = new TaskGroup();
            appWidgetInitTaskGroup.add(new AppWidgetInitTask());
            appWidgetInitTaskGroup.start();
        }
    }

    /**
     * 初始化push
     */
    private void initPush() {
        if (isMainProcess) {
            // On every main-process start, the stored version code is reset to 0 and the
            // activation flag is set to true. Both are written before the push manager is
            // initialized.
            PushPreferences.putLong(AABaseApplication.getGlobalContext(), "XG_GUID_LAST_APP_VERSION_CODE", 0L);
            PushPreferences.putBoolean(AABaseApplication.getGlobalContext(), "EHE_ACTIVATED_TPNS", true);
            TpnsManager.initialize(application);
        }
    }

    /**
     * Rmonitor的初始化
     */
    private void initRMonitor() {
        //只在主进程中执行
        if (!isMainProcess) return;
        // Every RMonitor property is set before startMonitors is called below. The user id and
        // open id are read from SettingsUtils, so initUserSession has to run earlier in
        // installServicesAfterAgreed.
        RMonitor.setProperty(107, getContext());

        RMonitor.setProperty(100, "YOUR_RMONITOR_APP_KEY");
        RMonitor.setProperty(101, "YOUR_RMONITOR_APP_ID");

        RMonitor.setProperty(102, SettingsUtils.getUserInfo().getUin());
        RMonitor.setProperty(103, SettingsUtils.getOpenId());

        RMonitor.setProperty(110, "v7");
        RMonitor.setProperty(109, GlobalConst.BUILD_NO);
        RMonitor.setProperty(106, DeviceIdHelper.INSTANCE.getDeviceId());
        // The value for property 104 depends on whether DebugGate reports a test environment.
        if (DebugGate.INSTANCE.isTestEnvironment()) {
            RMonitor.setProperty(104, RMonitorConstants.h);
        } else {
            RMonitor.setProperty(104, RMonitorConstants.f);
        }

        RMonitor.startMonitors(RMonitorConstants.a_2.a);


        // Routes RMonitor's internal log output into AALogUtil, so monitor logs go to the app's
        // own log files.
        com.tencent.rmonitor.common.logger.Logger.f.m(new LogProxy() {
            @Override
            public void log(LogState logLevel, String... content) {
                try{
                    // The first element is taken as the tag and the second as the message. A call
                    // with fewer than two strings throws inside the try and is logged as an error
                    // instead of reaching the caller.
                    String tag     = content[0];
                    String message = content[1];
                    switch (logLevel) {
                        // VERBOS falls through to DEBUG. Any level not listed here is logged as
                        // info.
                        case VERBOS:
                        case DEBUG:
                            AALogUtil.debug(tag, message);
                            break;
                        case INFO:
                            AALogUtil.info(tag, message);
                            break;
                        case WARN:
                            AALogUtil.warn(tag, message);
                            break;
                        case ERROR:
                            AALogUtil.error(tag, message);
                            break;
                        default:
                            AALogUtil.info(tag, message);
                    }
                } catch (Exception exception) {
                    AALogUtil.error(TAG, "do log error! exception = " + exception.getMessage());
                }

            }
        });
    }

    private void initRaft(Context context) {
        if (isMainProcess) {
            // The isInit guard lets this run more than once without initializing RAFT twice. The
            // config turns forced checking on and the SLA reporter off.
            if (!RAFT.isInit()) {
                RAFT.init(context,
                        RaftConfig.createBuilder()
                                .setForceCheck(true)
                                .setOpenSLAReporter(false)
                                .build());
            }
        }
    }

    /**
     * 初始化页面路由
     */
    private void initPageRouter() {
        if (isMainProcess) {
            RouterService.getInstance().init(application);
        }
    }

    /**
     * 处理统计信息
     */
    private void initStatistics() {
        if (isMainProcess) {
            String userId = SettingsUtils.getUin();
            // An empty uin is replaced by "0". A logged-out user is therefore stored as ("0",
            // openId), while a uin of "123" is stored as ("123", openId).
            String devId = TextUtils.isEmpty(userId) ? "0" : userId;
            String openId = SettingsUtils.getOpenId();
            PreferenceManager.getInstance(getContext()).setUserIds(devId, openId);
        }
    }

    private void initUserSession() {
        if (isMainProcess) {
            // Settings must be loaded before the token and the uin are read from them on the next
            // lines.
            SettingsUtils.initSettings();
            UserSession.getInstance().loadTokenSafely();
            UserSessionManager.INSTANCE.setUid(SettingsUtils.getUin());
        }

    }

    /**
     * 初始化小游戏服务
     */
    private void initMiniGameService() {
        final String name = processName;
        AALogUtil.info(TAG, "process name = " + name);
        // A null or empty process name also counts as a mini-game process, and so does any name
        // matching the container patterns. In that case the crash scene is switched to MINI_GAME.
        if (isMiniGameProcess(processName)) {
            DebugGate.INSTANCE.setMiniGameProcess(true);
            CrashReporter.INSTANCE.setScene(EHECrashScene.MINI_GAME);
        }
        // The mini-game API and the WeChat API manager are initialized in the main process, in
        // mini-game processes and when the name is unknown. The same function is called with the
        // local copy of the name, so both tests agree.
        if (TextUtils.isEmpty(name) || isMainProcess || isMiniGameProcess(name)) {
            MiniGameService.getInstance().initWxaApi(application.getApplicationContext());
            //初始化微信的申请
            WXApiManager.INSTANCE.init(application);
            AALogUtil.info(TAG, "start to create wxa api~ sdk version = " + MiniGameService.getInstance().getSdkInfo().getVersion());
        }
        // Only the main process fully initializes the mini-game service and checks the login
        // state.
        if (isMainProcess) {
            MiniGameService.getInstance().init(null);
            RefreshLoginStateManager.INSTANCE.checkAuthStateIfNeeded(true);
        }
    }

    /**
     * 监听Activity的状态事件
     */
    private void initActivityCallbacks() {
        if (isMainProcess) {
            ActivityMonitor.getInstance().register(application);
        }
        final String name = processName;
        // Containers are detected here by a substring without the leading colon, which matches
        // more names than the ":wxa_container" test used elsewhere.
        if (name != null && name.contains("wxa_container")) {
            WxGameActivityReporter miniGameActivityLifecycleCallback = WxGameActivityReporter.getInstance();
            application.registerActivityLifecycleCallbacks(miniGameActivityLifecycleCallback);
        }
    }

    /**
     * 初始化微游戏的生命周期
     */
    private void initWxGameLifecycle() {
        if (isMainProcess) {
            // Both monitors receive mini-game activity events that the service relays to the main
            // process.
            WxGameActivityLifeService.getInstance().addListener(GameActionMonitor.getInstance());
            WxGameActivityLifeService.getInstance().addListener(ActivityMonitor.getInstance());
        }
    }

    void setupInstalledPackageManager(Context context) {
        AALogUtil.info(TAG, "setupInstalledPackageManager");
        // Runs only in the main process once the policy is agreed. Otherwise it logs and returns
        // without setting up APK download tracking or installed-package tracking.
        if (!isMainProcess || !PrivatePolicy.getInstance().isAgreed()) {
            AALogUtil.error(TAG, "setupInstalledPackageManager return mIsMainProcess: " + isMainProcess);
            return;
        }
        ApkDownloadInstallManager.INSTANCE.setup();
        InstalledPackageManager.setup(context);
    }

    /**
     * Flutter页面的路由层初始化
     */
    public void initFlutterPages() {
        //只在主进程中执行
        if (!isMainProcess) return;
        // Only the created callback does any work: it publishes the engine and registers all
        // channels on it. A creation failure is not handled here, so the channels stay
        // unregistered and flutterEngine stays null.
        FlutterPageManager.init(application, new EngineCallback() {
            /**
             * Flutter引擎初始化成功的回调
             */
            @Override
            public void onEngineCreated(@NonNull FlutterEngine flutterEngine) {
                LaunchTaskManager.flutterEngine = flutterEngine;
                onFlutterEngineReady(flutterEngine);
            }

            /**
             * Flutter引擎初始化失败的回调
             */
            @Override
            public void onEngineCreateFailed(int reason) {

            }
        }, true);

        //只需要把路由事件托管
        FlutterPageManager.setRouteDelegate(new RouteDelegate() {
            @Override
            public void openPage(@NonNull Context context, @NonNull String route, @Nullable Map<String, ?> params, boolean isFullscreen, @NonNull String uniqueId) {
                AALogUtil.info(TAG, "openPageByUrl " + route);
                PageRouter.INSTANCE.openPageByUrl(context, route, params, isFullscreen, uniqueId);
            }

            @Override
            public void closePage(@NonNull String route, @NonNull String type, @NonNull Map<String, ?> params) {
                AALogUtil.info(TAG, "onClosePage " + type);
                PageRouter.INSTANCE.closePage(route, type, params);
            }
        });
    }

    public void checkUpgrade() {
        // Runs only in the main process, and only when DebugGate has not disabled upgrades. It is
        // called from onQimeiReady, so the device ID used as userId is read after the ID service
        // has reported ready.
        if (isMainProcess && !DebugGate.INSTANCE.isUpgradeDisabled()) {
            final UpgradeConfig config = new UpgradeConfig();
            final DeviceIdHelper qimeiHelper = DeviceIdHelper.INSTANCE;
            //配置userID
            config.userId = qimeiHelper.getDeviceId();
            AALogUtil.debug(TAG, "beacon-qimei36=" + qimeiHelper.getQimei36());
            //配置APPID
            config.appId = "YOUR_UPGRADE_APP_ID";
            // The config allows downloads over mobile data and supplies a diff handler plus a
            // base-package provider, so diff packages can be applied.
            config.cacheExpireTime = 10000;
            //允许任何情况下都更新
            config.allowDownloadOverMobile = true;
            //使用差量的下载拉取
            config.diffPkgHandler = new DiffPackageHandler();
            // Extra request headers come from DebugGate.
            config.extraHeaders.putAll(DebugGate.INSTANCE.getExtraHeaders());
            config.iBasePkgFileForDiffUpgrade = new BasePackageFileProvider();

            // Upgrade logs are written under the fixed tag "UpgradeConfig", with the library's own
            // tag prepended to each message.
            config.customLogger = new UpgradeLogger() {
                @Override
                public void debug(String tag, String message) {
                    AALogUtil.debug("UpgradeConfig", tag + ":==" + message);
                }

                @Override
                public void error(String tag, String message) {
                    AALogUtil.error("UpgradeConfig", tag + ":==" + message);
                }
            };

            //配置更新
            com.tencent.upgrade.core.f_2.p().s(getContext(), config);
        }
    }

    /**
     * Runs in every process. The order matters: logging and storage come before the consent check,
     * because later steps such as checkLoginStatus read MMKV.
     */
    public void start() {
        AALogUtil.info(TAG, "it is going to install service");
        initCrashMonitor();
        //初始化Logger的消息输出
        initLogger();
        //初始化Raft元信息
        initRaft(application);
        //存储信息的初始化
        initStorage();
        //注册Activity的监听
        initActivityCallbacks();
        PrivatePolicy policy = PrivatePolicy.getInstance();
        if (policy.isAgreed()) { //已经同意了隐私政策
            AALogUtil.info(TAG, "the private policy agreed already.");
            installServicesAfterAgreed();
        } else { //没有显示的同意
            // Without consent, only the device-ID pre-initialization runs. The observer then
            // starts the full setup when agreement arrives.
            DeviceIdHelper.INSTANCE.preInit();
            AALogUtil.info(TAG, "the private policy is not agreed.");
            policy.addObserver(this::onPrivacyPolicyAgreed);
        }
    }

    /**
     * 同意隐私政策后初始化各项服务
     */
    protected void installServicesAfterAgreed() {
        // The order here matters. CrashReporter.preInit, inside initSecurity, runs before
        // CrashReporter.init below, and the user session is loaded before statistics, login status
        // and RMonitor read the stored uin.
        StartupOptimizer.setStartupMode(true);
        initSecurity();
        AALogUtil.info(TAG, "it begins to install server after agreed");
        ServiceInitializer.INSTANCE.init();
        initWxGameLifecycle();
        initUserSession();
        //初始化DeviceID
        QimeiManager qimeiManager = QimeiManager.INSTANCE;
        // The listener is added before init. If init reports readiness synchronously, a listener
        // added afterwards could miss it and the upgrade check would never run.
        qimeiManager.addListener(this::onQimeiReady);
        qimeiManager.init(isMainProcess);
        CrashReporter.INSTANCE.init(application);
        initStatistics();
        //初始化Logger ID
        AALogUtil.setUserId(DeviceIdHelper.INSTANCE.getDeviceId());
        initPageRouter();
        // 检查登录态
        checkLoginStatus();
        // 初始化Widget
        initAppWidget();
        AALogUtil.startReport();
        //小程序服务初始化
        initMiniGameService();
        //初始化RMonitor性能监控
        initRMonitor();
        AppStartHelper.initOnStart(getContext());

        initPush();

        // The services from here to the end of the method run only in the main process.
        if (isMainProcess) {
            NotificationHelper.INSTANCE.init(application);
            EventHandler notificationAndEventHandlerPreRequisiite = EventHandler.INSTANCE;
            notificationAndEventHandlerPreRequisiite.setProcessName(processName);
            notificationAndEventHandlerPreRequisiite.start();
            AALogUtil.info(TAG, "it is end, installing server after agreed");
            initLogReporter();
            initGaldeRel();
            //Flutter功能的初始化
            initFlutterPages();
            //定时器初始化
            TaskManager.init();
            // Queries the remaining time once for the app-start scene, with no callback.
            ZennoRioLeftTimeManager.getInstance().queryLeftTimeWithPackage(EheZennoRioLeftTimeQueryScene.APP_START, null);
            registerPackageReceiver(getContext());
            //APK状态更新
            setupInstalledPackageManager(getContext());
            GameDownloadManager.getInstance().onAppStart();
            CampaignManager.INSTANCE.init(getContext());
            ClientConfig clientConfig = ClientConfig.INSTANCE;
            //加载配置
            clientConfig.init();
            //启动时拉取客户端配置
            clientConfig.fetchExperimentIfNeeded(true, true);
            ToastConfigManager.INSTANCE.load();
            ResourceStateMonitor.start(application);
        }
    }

    /**
     * 判断是否是主进程
     */
    protected boolean isMainProcess() {
        // Returns true only when the package name is non-empty and equals the process name. For
        // package "a.b", process "a.b" is main, "a.b:web" is not, and a null name is not.
        final Context context = application;
        final String packageName = context.getPackageName();
        return (!TextUtils.isEmpty(packageName) && packageName.equals(processName));
    }

    private void initSecurity() {
        // Runs before any other service in installServicesAfterAgreed, so crash reporting is
        // prepared before the rest of the setup.
        CrashReporter.INSTANCE.preInit(application);
    }

    private void initStorage() {
        // MMKV must be ready before checkLoginStatus and other readers. Fresco is initialized in
        // every process that calls start().
        MmkvUtil.initMmkv();
        Fresco.initialize(application);
    }

    private void initLogReporter() {
        LogReporter.init();
    }

    /**
     * The resource hub is set up before the Flutter channels can ask it, and its resources start
     * loading.
     */
    private void initGaldeRel() {
        GaldeRelInitializer.INSTANCE.init(application);
        GaldeRelManager.INSTANCE.setProcessName(processName);
        GaldeRelManager.INSTANCE.preload();
    }

    private boolean isMiniGameProcess(String processName) {
        // Returns true for a null or empty name, a name containing ":wxa_container", or a name
        // containing the other literal. For example, "pkg:wxa_container1" matches.
        return TextUtils.isEmpty(processName) || processName.contains(":wxa_container") || processName.contains("com.tencent.ilink");
    }

    public Context getContext() {
        return this.application;
    }

    /**
     * Package-private static entry point, which the engine callback calls after storing the
     * engine.
     */
    static void onFlutterEngineReady(FlutterEngine engine) {
        registerFlutterChannels(engine);
    }
}
