/*
 * Bridges Java to the native library "rdefense". A static initializer loads it and calls init
 * once, recording success in loaded. Most members are native declarations. A set of Java wrappers
 * checks loaded first and returns false or does nothing when the library is absent, which avoids
 * UnsatisfiedLinkError. @Keep static methods, preserved under code shrinking, answer queries or
 * forward events to AnrStateChecker, AppLifecycleMonitor, ExceptionHandler and SurfaceViewMonitor.
 * Public natives called directly skip the loaded check, so the guarded wrappers are the ones to
 * use when loading may have failed.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.base;

import android.content.Context;
import android.os.Build;
import android.os.MessageQueue;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.devicerating.DeviceRatingManager;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.ExceptionHandler;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.launchopt.ATraceMonitor;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.launchopt.SystemLogOptManager;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.surfaceview.SurfaceViewMonitor;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.thread.StackConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.thread.ThreadStackInfo;

import java.io.File;

import lifecycle.AppLifecycleMonitor;
import util.AnrStateChecker;
import util.AppContextHolder;

public class GarvoNiaJniBridge {
    /**
     * True only if both loadLibrary and init completed without throwing. It is set nowhere else,
     * so it never changes after class initialization.
     */
    private static boolean loaded;
    private static int state;

    /**
     * Receives this class's loader and the SDK level. It is called once, from the static block,
     * right after the library loads and before loaded is set.
     */
    private static native void init(ClassLoader classLoader, int sdkInt);

    public static native void initBinderCallHook();

    public static native void initMainQueueManager(MessageQueue messageQueue, long value);

    public static native void initThreadWizard(StackConfig[] stackConfigs, boolean firstFlag, boolean secondFlag);

    public static native void nativeHookGCForTest();

    private static native void nativeInitSurfaceViewMonitor();

    @Deprecated
    public static native void setNameOnThreadCreate(String name);

    public static native void testAbortOnThread();

    private static native int nativeSetSoftLimit(int resource, int limit);

    static {
        // Catching Throwable keeps a missing or broken library, surfacing as UnsatisfiedLinkError,
        // from failing class initialization, so the class stays usable with loaded false. If init
        // throws after a successful load, loaded also stays false.
        try {
            System.loadLibrary("rdefense");
            init(GarvoNiaJniBridge.class.getClassLoader(), Build.VERSION.SDK_INT);
            loaded = true;
        } catch (Throwable throwable) {
            Log.e("GarvoNiaJniBridge", "System.loadLibrary exception:" + throwable);
        }
        state = 0;
    }

    /**
     * Returns false, meaning not busy, when the library did not load, instead of calling the
     * native method.
     */
    public static boolean checkBusyFromPoll(long value) {
        if (!loaded) {
            return false;
        }
        return checkBusyFromPollOnce(value);
    }

    /**
     * Reports the name of whichever thread invokes it.
     */
    @Keep
    public static String currentThreadName() {
        return Thread.currentThread().getName();
    }

    public static native String dumpAllFdInfoToString();

    @Nullable
    public static native long[] getCpuUTimeAndSTime();

    // polls once per second for up to 10 seconds
    @Keep
    public static boolean isANROccurred() {
        // Each check comes before its one-second sleep, so even an immediate positive returns only
        // after about one second. With no ANR, checks run near 0, 1 … 9 s and the calling thread
        // is blocked for roughly 10 to 11 s. The window uses the wall clock, so a clock change
        // during the loop stretches or shortens it.
        long currentTimeMillis = System.currentTimeMillis();
        boolean anrOccurred = false;
        while (!anrOccurred && System.currentTimeMillis() - currentTimeMillis < 10000L) {
            anrOccurred = AnrStateChecker.isAnrOccurred(AppContextHolder.getContext());
            SystemClock.sleep(1000L);
        }
        // A positive result is reported to DeviceRatingManager exactly once per call.
        if (anrOccurred) {
            DeviceRatingManager.getInstance().onAnrOccurred();
        }
        return anrOccurred;
    }

    public static native boolean nativeDumpThreadTrace(String path);

    public static native boolean nativeEnableATHook();

    @Deprecated
    public static native void nativePauseJitForPTrace(long value);

    public static native void nativePauseJitOnceForHook(int value);

    private static native boolean nativeSetMinFdLimit(int limit);

    public static native void dumpDrawRequestTrace();

    public static native void dumpRefTables();

    public static native void enableMProtectHook(boolean enable);

    public static native void enableNativeCrashWatchDog(String path);

    public static native boolean enableRecordingCanvasGuard(boolean enable, long value);

    public static native void enableSignalHandler();

    public static native void enableSocketHook();

    public static native boolean enableSurfaceReleaseHook();

    public static native boolean enableSurfaceTextureReleaseHook();

    public static native boolean enableTextureViewDestroyWindowHook();

    /**
     * Unguarded: setTraceHook wraps it with the loaded check.
     */
    public static native void enableTraceHook(boolean enable, long value);

    /**
     * Unguarded: fillATraceStatistics adds the loaded check.
     */
    public static native void getATraceMonitorStatistics(ATraceMonitor.Statistics statistics);

    public static native ThreadStackInfo[] getAllThreadStackRss();

    /**
     * Unguarded: fillLogStatistics adds the loaded check.
     */
    public static native void getLogStatistics(SystemLogOptManager.Statistics statistics);

    private static native long getUsedStorageNative(String path);

    /**
     * Unguarded: hookLog adds the loaded check.
     */
    public static native void hookAndroidLog(int level, boolean enable);

    public static native void nativeBoostMutex(boolean enable);

    public static native int nativeDisableVerifier();

    private static native boolean nativeDumpAllFlockInfo(String path);

    public static native void nativeDumpGC(String path);

    public static native String[] nativeDumpRenderRecordToArray();

    private static native String[] nativeDumpSurfaceCallRecord();

    private static native void nativeEnableSigQuit();

    public static native boolean nativeEnableThreadCreateFailProtect(boolean enable);

    private static native void nativeFixStackTraceTimeout();

    public static native boolean nativeFixWebViewRenderProcessGone();

    public static native long nativeGetDeleteCanvasPtr();

    public static native long nativeGetLOSBytesAllocated();

    private static native int nativeGetLOSStatusCode();

    public static native int nativeGetRenderThreadTid();

    private static native int nativeGetSoftLimit(int resource);

    public static native int nativeHeapShrink(int value);

    public static native int nativeHeapShrinkInit(long value);

    public static native boolean nativeInitLargeObjManager(int firstValue, long secondValue, int thirdValue, int fourthValue, long fifthValue);

    @Deprecated
    public static native void nativePauseJitForPrio();

    @Deprecated
    public static native void nativeResumeJitForPrio();

    private static native void nativeStartSoLoadMonitor();

    public static native void testNativeCrash();

    public static native void testNativeThreadCrash();

    /**
     * Unguarded: releaseOrigin adds the loaded check.
     */
    public static native void callOriginRelease(long ptr);

    public static native int nativeInitGcManager();

    public static native byte[] nativeParcelMarshall(Object parcel);

    public static native long testCalloc(int count, long size);

    public static native long testMalloc(long size);

    public static native long testMmap(long size);

    public static native boolean nativeEnableMemoryAllocateFailProtect(boolean firstFlag, boolean secondFlag);

    private static native void nativeEnableMMKVFlockHook(boolean enable, String[] paths);

    public static native boolean nativeEnableOpenFdFailedProtect(boolean enable);

    public static native void nativeInitAbortHook();

    public static native void nativeInitForkDumpHprofAbove7();

    public static native void nativeInitInputHook();

    public static native void nativeTryGC();

    public static native void recordSurfaceTexture(Object surfaceTexture);

    public static native void callOriginDestroyWindow(Object textureView);

    /**
     * Does nothing when the library is absent. The same guard repeats in the wrappers that follow.
     */
    public static void setTraceHook(boolean enable, long value) {
        if (!loaded) {
            return;
        }
        enableTraceHook(enable, value);
    }

    /**
     * Without the library the statistics object is left untouched, so the caller sees whatever
     * values it already held.
     */
    public static void fillATraceStatistics(ATraceMonitor.Statistics statistics) {
        if (!loaded) {
            return;
        }
        getATraceMonitorStatistics(statistics);
    }

    public static void fillLogStatistics(SystemLogOptManager.Statistics statistics) {
        if (!loaded) {
            return;
        }
        getLogStatistics(statistics);
    }

    public static void hookLog(int level, boolean enable) {
        if (!loaded) {
            return;
        }
        hookAndroidLog(level, enable);
    }

    /**
     * Without the library no transaction is made and reply is left as passed in.
     */
    public static void doBinderTransact(Object binder, int code, Parcel data, Parcel reply, int flags) {
        if (!loaded) {
            return;
        }
        realDoBinderTransact(binder, code, data, reply, flags);
    }

    public static void enableATraceMonitor(int value) {
        if (!loaded) {
            return;
        }
        nativeEnableATraceMonitor(value);
    }

    public static void enableSurfaceGuard(int firstValue, int secondValue) {
        if (!loaded) {
            return;
        }
        nativeEnableSurfaceGuard(firstValue, secondValue);
    }

    /**
     * A null file falls back to context.getCacheDir(), so context must then be non-null. If that
     * also yields null, native code is never given a base directory. For example, initBaseDir(ctx,
     * null) passes the absolute path of ctx's cache directory.
     */
    public static void initBaseDir(Context context, @Nullable File file) {
        if (!loaded) {
            return;
        }
        if (file == null) {
            file = context.getCacheDir();
        }
        if (file != null) {
            nativeInitBaseDir(file.getAbsolutePath());
        }
    }

    public static void releaseOrigin(long ptr) {
        if (!loaded) {
            return;
        }
        callOriginRelease(ptr);
    }

    /**
     * False comes back both when the library is absent and when the native call fails, so callers
     * cannot tell the two apart.
     */
    public static boolean setMinFdLimit(int limit) {
        if (!loaded) {
            return false;
        }
        return nativeSetMinFdLimit(limit);
    }

    /**
     * Delegates to the AppLifecycleMonitor singleton.
     */
    @Keep
    public static boolean isAppInForeground() {
        return AppLifecycleMonitor.getInstance().isAppInForeground();
    }

    public static native void callSurfaceOriginRelease(long ptr);

    public static native void recordSurfacePtr(long ptr);

    public static native void callOriginSurfaceTextureRelease(Object surfaceTexture);

    public static native void recordTextureViewNativeWindowPtr(long ptr);

    public static native void nativeInflateHeapFootprint(long size);

    public static native void nativeRecoverHeapFootprint(long size);

    public static native boolean schedSetAffinity(int tid, int[] cpus);

    /**
     * Private; within this class it is reached only through initBaseDir, after the loaded check.
     */
    private static native void nativeInitBaseDir(String path);

    public static native void nativeInitExceptionMonitor(int value);

    public static native int nativeInitRenderNodeMonitor(int value);

    public static native void nativeEnableATraceMonitor(int value);

    private static native void nativeEnableSurfaceControlGuard();

    /**
     * Private; within this class it is reached only through enableSurfaceGuard, after the loaded
     * check.
     */
    private static native void nativeEnableSurfaceGuard(int firstValue, int secondValue);

    public static native boolean nativeInitParcelMonitor();

    public static native void setSkipedRendererProxyPtr(long ptr);

    /**
     * Forwards the name and cost unchanged to SurfaceViewMonitor.
     */
    @Keep
    public static void reportFenceCost(String name, long cost) {
        SurfaceViewMonitor.reportFenceCost(name, cost);
    }

    /**
     * Nothing is thrown: the new exception only makes Log.e print the current call stack.
     */
    @Keep
    public static void dumpStackTrace() {
        Log.e("GarvoNiaJniBridge", "call dump stack trace", new RuntimeException("Dump stack trace"));
    }

    private static native String nativeReadLink(String path);

    /**
     * Returns ExceptionHandler's result unchanged.
     */
    @Keep
    public static boolean onExceptionOccurred(Throwable throwable) {
        return ExceptionHandler.handleException(throwable);
    }

    /**
     * Unguarded: doBinderTransact checks loaded first.
     */
    public static native void realDoBinderTransact(Object binder, int code, Parcel data, Parcel reply, int flags);

    /**
     * Unguarded: checkBusyFromPoll checks loaded first.
     */
    public static native boolean checkBusyFromPollOnce(long value);

    /**
     * Lets callers test whether loading and init succeeded before using unguarded natives.
     */
    public static boolean isLoaded() {
        return loaded;
    }
}
