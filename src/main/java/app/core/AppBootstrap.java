/*
 * Holds process-wide startup state behind a lazily created singleton: static references to the
 * Application and the last recorded Activity, plus per-instance version info and a
 * LaunchTaskManager. attachApplication must run first, because it stores the Application, seeds
 * StartupTimer and builds the LaunchTaskManager. initialize then reads package info through that
 * stored Application, calls ShellAllLoader.c only in the main process, installs MultiDex, starts
 * the task manager and records the first-start flag. Static getters expose the stored Application
 * and Activity to any caller.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.tencent.crabshell.loader.CrabShellApplication;
import com.tencent.crabshell.loader.ShellAllLoader;
import com.tencent.ehe.service.application.LaunchTaskManager;
import com.tencent.ehe.utils.AppGlobal;
import com.tencent.ehe.utils.MmkvUtil;
import com.tencent.ehe.utils.ProcessUtils;
import com.tencent.solinker.l_2;

import qr.PackageInfoUtils;

import startup.StartupTimer;

/**
 * 应用程序全局引导类。
 * 作为单例存在，统一管理应用的全局上下文、当前 Activity、版本信息、Shell 加载器及应用服务的启动。
 */
public class AppBootstrap {

    /** 持有应用的全局 Application 实例 */
    private static Application application;
    /** 当前 Activity 的引用 */
    private static Activity currentActivity;

    /**
     * 应用服务，在初始化时启动
     */
    LaunchTaskManager serviceHub;

    /** 缓存的应用版本名 (versionName)，如 "1.0.0" */
    private String versionName;
    /** 缓存的应用版本号 (versionCode)，如 10000 */
    private long versionCode;

    /**
     * 获取全局唯一的单例对象。
     * 采用了双重检查锁（DCL）的线程安全单例模式。
     *
     * @return AppBootstrap 实例
     */
    public static AppBootstrap getInstance() {
        // The first check runs without locking, so the lock is skipped once the instance exists.
        // The second check inside the lock stops two racing threads from each creating an
        // instance.
        if (instance == null) {
            synchronized (AppBootstrap.class) {
                if (instance == null) {
                    instance = new AppBootstrap();
                }
            }
        }
        return instance;
    }

    /**
     * volatile lets the unlocked read in getInstance see an object fully constructed by another
     * thread.
     */
    private static volatile AppBootstrap instance;

    /**
     * 读取当前应用的 versionName 和 versionCode。
     * 读取失败时忽略异常。
     */
    private void loadPackageInfo() {
        // Depends on attachApplication having stored the Application. Otherwise getAppContext
        // returns null, and this call throws outside the try block.
        PackageManager pm = getAppContext().getPackageManager();
        if (pm == null) {
            return;
        }
        // Any failure in the lookup, including a null PackageInfo, leaves versionName and
        // versionCode at their previous values: null and 0 if they were never set.
        try {
            PackageInfo packInfo = PackageInfoUtils
                    .getPackageInfo(pm, getAppContext().getPackageName(), PackageManager.GET_ACTIVITIES);
            // The int versionCode is widened into the long field.
            versionCode = packInfo.versionCode;
            versionName = packInfo.versionName;
        } catch (Throwable ignore) {
        }
    }

    /**
     * 检查应用是否为首次启动，并将状态持久化存储
     */
    private void initFirstStartFlag() {
        // Any stored value other than "1", including whatever MmkvUtil returns for a missing key,
        // counts as a first start. The first launch therefore sets game-ready to true, and every
        // later launch, which reads "1", sets it to false.
        String isFirstStart = MmkvUtil.getString("key_first_start");
        boolean isGameReady = !TextUtils.equals(isFirstStart, "1");
        AppGlobal.INSTANCE.setGameReady(isGameReady);
        // The marker is written only when it is not already "1", so later launches do not rewrite
        // it.
        if (!TextUtils.equals(isFirstStart, "1")) {
            MmkvUtil.putString("key_first_start", "1");
        }
    }

    /**
     * 注册宿主 Android 的 Application 上下文，记录启动时间，并创建应用服务。
     *
     * @param application 主 Application
     */
    public void attachApplication(Application application) {
        // This is a static field, so getApplication and getAppContext return this value to any
        // static caller.
        AppBootstrap.application = application;
        long applicationCreateTime = CrabShellApplication.applicationCreateTime;
        // A creation time of 0 from CrabShellApplication means none was recorded, so the current
        // wall-clock time is used as the start instead.
        if (applicationCreateTime != 0L) {
            StartupTimer.setStartTime(applicationCreateTime);
        } else {
            StartupTimer.setStartTime(System.currentTimeMillis());
        }
        // serviceHub stays null until this line runs, and initialize calls start on it, so
        // attachApplication must come before initialize.
        serviceHub = new LaunchTaskManager(application, ProcessUtils.getCurrentProcessNameSafe(application));
    }

    /**
     * 启动初始化。
     *
     * @param context 可以是 Application 或其他基于 Context 的上下文
     */
    public void initialize(Context context) {
        // Version info is read first, so getVersionName has a value once initialize returns,
        // provided the lookup succeeded.
        loadPackageInfo();
        // The main process is the one whose name equals the package name, so ShellAllLoader.c runs
        // only there and is skipped in secondary processes.
        if (context.getPackageName().equals(ProcessUtils.getCurrentProcessNameSafe(context))) {
            ShellAllLoader.c(context);
        }
        // Unlike the call above, this runs in every process.
        l_2.j().l(context);
        MultiDex.install(context);
        serviceHub.start();
        initFirstStartFlag();
    }

    /**
     * 获取宿主 Android 的基础全局 Application 实例
     *
     * @return Application 实例
     */
    public static Application getApplication() {
        return application;
    }

    /**
     * 获取通过 {@link #setCurrentActivity(Activity)} 记录的 Activity。
     *
     * @return Activity 实例（可能为空）
     */
    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * 获取全局应用 Context
     *
     * @return 全局 Context
     */
    public static Context getAppContext() {
        // Returns the same object as getApplication, typed as Context. It is null before
        // attachApplication.
        return application;
    }

    /**
     * 记录当前 Activity。
     *
     * @param activity 当前 Activity
     */
    public static void setCurrentActivity(Activity activity) {
        // The stored reference is kept until another call replaces it.
        currentActivity = activity;
    }

    /**
     * 取得应用服务
     *
     * @return {@link LaunchTaskManager}
     */
    public LaunchTaskManager getServiceHub() {
        return serviceHub;
    }

    /**
     * 提取当前应用的语义化版本命名。
     *
     * @return 如 "1.0.0"
     */
    public String getVersionName() {
        return versionName;
    }
}
