/*
 * Forwards crash reports and user data to the CrashHandler in the current session config. Each
 * call looks up the config and the handler again, logs a warning and gives up when either is
 * missing. Exceptions thrown by the handler are caught and logged instead of propagating.
 */
package zennorio.report2;

import android.content.Context;

import androidx.annotation.NonNull;

import app.zennorio.linker.ZennoRioConfig;
import app.zennorio.linker.GameSession;
import zennorio.callback.CrashHandler;
import logging.Logger2;

/**
 * 接口的外层实现
 */

public class CrashReportWrapper {

    /**
     * Returns false for a null throwable, a missing config or handler, or a handler exception;
     * otherwise it returns the handler's own result.
     */
    public static boolean reportCrash(Thread thread, Throwable throwable, String tag, byte[] extED) {
        if (throwable == null) {
            Logger2.warn("CGSdk.CGCrashReportWrapper", "throwable is null");
            return false;
        }

        ZennoRioConfig zennoRioConfig = GameSession.getInstance().getConfig();
        if (zennoRioConfig == null) {
            Logger2.warn("CGSdk.CGCrashReportWrapper", "cgConfig is null");
            return false;
        }

        CrashHandler crashHandler = zennoRioConfig.getCrashHandler();
        if (crashHandler == null) {
            Logger2.warn("CGSdk.CGCrashReportWrapper", "crashReport is null");
            return false;
        }


        return reportCrashSafely(crashHandler, thread, throwable, tag, extED);
    }

    /**
     * Only Exception is caught, so an Error thrown by the handler still propagates.
     */
    private static boolean reportCrashSafely(@NonNull CrashHandler crashHandler,
                                             Thread thread,
                                             Throwable throwable,
                                             String tag,
                                             byte[] extED) {
        try {
            return crashHandler.handleCatchException(thread, throwable, tag, extED);
        } catch (Exception e) {
            Logger2.error("CGSdk.CGCrashReportWrapper", "handleCatchExceptionSafely fail " + e.getMessage());
        }
        return false;
    }

    /**
     * Does nothing beyond a warning when no config or handler exists; a handler exception is
     * logged and swallowed.
     */
    public static void putUserData(Context context, String key, String value) {
        ZennoRioConfig zennoRioConfig = GameSession.getInstance().getConfig();
        if (zennoRioConfig == null) {
            Logger2.warn("CGSdk.CGCrashReportWrapper", "cgConfig is null");
            return;
        }
        CrashHandler crashHandler = zennoRioConfig.getCrashHandler();
        if (crashHandler == null) {
            Logger2.warn("CGSdk.CGCrashReportWrapper", "crashReport is null");
            return;
        }
        try {
            crashHandler.putUserData(context, key, value);
        } catch (Exception e) {
            Logger2.exception("CGSdk.CGCrashReportWrapper", "putUserData fail!", e);
        }
    }
}
