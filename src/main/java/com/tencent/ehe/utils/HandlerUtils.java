/*
 * Hands out Android Handlers. getHandler lazily starts one HandlerThread per HandlerId, named
 * after the constant, and caches its Handler for reuse. getDefaultHandler keeps the DefaultHandler
 * entry in a field, and getMainHandler lazily builds one Handler on the main Looper.
 */
package com.tencent.ehe.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class HandlerUtils {

    /**
     * Each constant's name() becomes the name of its thread, and deprecated constants still work
     * as keys.
     */
    public enum HandlerId {
        @Deprecated AccessibilityInstall, // no use
        BeaconReportHandler,
        DefaultHandler,
        LogHandler,
        LogWriteDBHandler,
        SettingsHandler,
        StReportHandler,
        NetServiceHandler,
        DyeFileLogHandler,
        @Deprecated CftGetNavigationEngineHandler, // no use
        @Deprecated SelfDownloaderHandler, // no use
        @Deprecated MulityRemardersHandler, // no use
        @Deprecated VideoHandler, // no use
        @Deprecated SpaceScanHandler, // no use
        @Deprecated SettingShowRootRepairHandler, // no use
        @Deprecated CleanRubbishByTMSTimeoutHandler, // no use
        @Deprecated InstallUninstallHandler, // no use
        @Deprecated AccessibilityServiceHandler, // no use
        @Deprecated LoadingHandler, // no use
        @Deprecated TXImageViewHandler, // no use
        @Deprecated TagPageHandler, // no use
        @Deprecated BackupPushManagerHandler, // no use
        @Deprecated YYBAccessibilityServiceOnReceiveHandler, // no use
        @Deprecated YYBAccessibilityInstallTimeoutHandler, // no use
        @Deprecated TimeCostLogHandler, // no use
        @Deprecated AccessibilityInstallTimer, // no use
        @Deprecated UserActionLogHandler, // no use
        @Deprecated UsagestatsHandler, // no use
        @Deprecated BaseActivityHandler, // no use
        @Deprecated DownLogicHandler, // no use
        @Deprecated PluginDownDelayHandler, // no use
        @Deprecated DockRubbishScanHandler, // no use
        @Deprecated TemporaryThreadTimeoutMonitor, // no use
        @Deprecated SelfDownloader, // no use
        StatisticTimePower,
        MLMsgReceiveHandler,
        MusicHandler,
        MusicHandlerCallBack,
        PageExperienceJudge,
        LuaNonUiThread,
        ExternalInstallHandler,
        SettingsProviderHandler,
        NewVideoHandler;
    }

    /**
     * Guards only the creation of mainHandler; getHandler synchronizes on the HandlerUtils class
     * instead.
     */
    public static final Object lock = new Object();

    private static final Map<HandlerId, Handler> handlerCache =
        Collections.synchronizedMap(new HashMap<HandlerId, Handler>());

    public static Handler spareHandler = null;

    public static volatile Handler mainHandler;

    public static Handler defaultHandler = null;

    public static Handler getDefaultHandler() {
        // The check and the assignment are not locked. Racing callers all reach the synchronized
        // getHandler, which gives them the same cached Handler, so the field ends up holding one
        // instance.
        if (defaultHandler == null) {
            defaultHandler = getHandler(HandlerId.DefaultHandler);
        }
        return defaultHandler;
    }

    /**
     * Only non-null Handlers are cached. A failed start returns null without adding a cache entry,
     * so the next call for that id tries again with a new thread.
     */
    public static synchronized Handler getHandler(HandlerId handlerID) {
        if (handlerCache.containsKey(handlerID)) {
            return handlerCache.get(handlerID);
        }

        Handler handler = null;

        try {
            HandlerThread thread = new HandlerThread(handlerID.name());
            thread.start();
            // getLooper blocks until the started thread has prepared its Looper, and it returns
            // null if the thread is no longer alive.
            Looper looper = thread.getLooper();
            if (looper == null) {
                thread.quit();
                return null;
            } else {
                handler = new Handler(looper);
            }
        } catch (StackOverflowError e) {
            return null;
        }

        try {
            handlerCache.put(handlerID, handler);
        } catch (StackOverflowError e) {
        }

        return handler;
    }

    public static Handler getMainHandler() {
        // Double-checked locking: because the field is volatile, callers can skip the lock once it
        // is set and still see a fully built Handler.
        if (mainHandler == null) {
            synchronized (lock) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }

        return mainHandler;
    }

    public static boolean isMainThread() {
        // myLooper is null on threads that have no Looper, so those threads give false.
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
