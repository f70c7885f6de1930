/*
 * Acts as the process-level application delegate. onCreate runs the initializers, keeps the
 * Application in a static field, registers this object with AppLifecycleTracker and reads the
 * package version. The foreground and background callbacks keep AppStateHelper's foreground flag
 * and start time in step, and pause or resume GameTimer while a game runs. On leaving the
 * foreground, the time spent there is reported as the "sw_back" event. Instances come from the
 * lazily created singleton that getInstance returns.
 */
package com.tencent.ehe.service.application;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import com.bumptech.glide.Glide;
import com.tencent.crabshell.ApplicationLike;
import com.tencent.crabshell.BaseApplicationLike;
import com.tencent.ehe.zennorio.leftTime.EheZennoRioLeftTimeQueryScene;
import com.tencent.ehe.config.client.ClientConfig;
import com.tencent.ehe.utils.AALogUtil;
import com.tencent.ehe.utils.HandlerUtils;

import java.util.HashMap;
import java.util.Map;

import crash.CrashReporter;

import lj.ReportHelper;

import nj.GameTimer;

import qj.SessionInfo;

import qk.AppStateHelper;

import qr.PackageInfoUtils;

import rj.ApplicationInitializer;

import sj.GameSessionManager;

import app.lifecycle2.AppLifecycleTracker;

import app.lifecycle3.AppStateListener;
import uj.LifecycleHub;

import zennorio.lefttime.ZennoRioLeftTimeManager;

import xg.ComponentRegistry;

public class RealApplicationLike extends BaseApplicationLike implements AppStateListener {
    private static final String TAG = "RealApplicationLike";

    private static volatile RealApplicationLike mApp;
    private static final Map<Integer, BaseApplicationLike> APPLICATION_LIKE_PROXY = new HashMap<>();

    private static Application mApplication;

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first read see a fully
     * built instance, and the lock means only one instance is created when several threads call at
     * once.
     */
    public static ApplicationLike getInstance() {
        if (mApp == null) {
            synchronized (RealApplicationLike.class) {
                if (mApp == null) {
                    mApp = new RealApplicationLike();
                }
            }
        }
        return mApp;
    }

    private LaunchTaskManager mAppService;

    private String mVersionName;
    private long mVersionCode;

    /**
     * Needs mApplication to be set already, which is why onCreate assigns it before calling this.
     * Any Throwable is logged and swallowed, leaving the version fields at null and 0.
     */
    private void initializeVersion() {
        PackageManager packageManager = mApplication.getPackageManager();
        if (packageManager != null) {
            try {
                PackageInfo packageInfo = PackageInfoUtils.getPackageInfo(packageManager,
                        mApplication.getPackageName(), PackageManager.GET_ACTIVITIES);
                mVersionCode = packageInfo.versionCode;
                mVersionName = packageInfo.versionName;
            } catch (Throwable e) {
                AALogUtil.e(TAG, "initializeVersion", e);
            }
        }
    }

    @Override
    public void attachBaseContext(Application application) {
        super.attachBaseContext(application);
        ComponentRegistry.getInstance().attach(application);
    }

    @Override
    public void onApplicationEnterBackground(Application application) {
        AALogUtil.info(TAG, "onApplicationEnterBackground");
        AppStateHelper.INSTANCE.setForeground(false);
        // The game session is released and the timer paused only on the way to the background; the
        // foreground callback resumes the timer under the same isGameRunning check.
        GameSessionManager.getInstance().release();

        if (AppStateHelper.INSTANCE.isGameRunning()) {
            GameTimer.INSTANCE.pause();
        }


        // Both values are captured now because the report runs 200 ms later, when a quick return
        // to the foreground could already have replaced the start time. Duration is uptime at send
        // minus that start: foreground at 10,000 ms and the report run at 70,200 ms gives 60,200.
        final long foregroundTime = AppStateHelper.INSTANCE.getForegroundTime();
        final String sessionId = SessionInfo.INSTANCE.getSessionId();
        HandlerUtils.getMainHandler().postDelayed(() ->
                ReportHelper.INSTANCE
                        .builder()
                        .event("sw_back")
                        .param(sessionId)
                        .duration(SystemClock.uptimeMillis() - foregroundTime)
                        .build()
                        .send(), 200);

        AALogUtil.flush(true);
    }

    @Override
    public void onApplicationEnterForeground(Application application) {
        AALogUtil.info(TAG, "onApplicationEnterForeground");
        AppStateHelper appState = AppStateHelper.INSTANCE;
        if (appState.isPaused()) {
            appState.setPaused(false);
        }
        appState.setForeground(true);
        // The start time uses uptimeMillis, the same clock the background report subtracts from,
        // so the two readings are comparable.
        appState.setForegroundTime(SystemClock.uptimeMillis());

        if (appState.isGameRunning()) {
            GameTimer.INSTANCE.resume();
        }

        ZennoRioLeftTimeManager.getInstance().queryLeftTimeWithPackage(EheZennoRioLeftTimeQueryScene.ENTER_FORGROUND);

        ComponentRegistry.getInstance().getDelegate().onEnterForeground(application);

        LifecycleHub.INSTANCE.onForeground();

        ClientConfig.INSTANCE.fetchExperimentIfNeeded(false, true);
    }

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        // Initialization runs before the static Application is stored and before version and crash
        // reporting are set up; initializeVersion depends on mApplication from the line below.
        ApplicationInitializer.INSTANCE.init(application);
        mApplication = application;
        AppLifecycleTracker.INSTANCE.register(this);
        initializeVersion();

        CrashReporter.INSTANCE.init(application);
        ComponentRegistry.getInstance().init(application);
    }

    @Override
    public void onLowMemory(Application application) {
        super.onLowMemory(application);
        AALogUtil.info(TAG, "onLowMemory");
        Glide.get(application).onLowMemory();
    }
}
