/*
 * Wraps the app logger so that verbose, debug, info and full-debug messages, and debug exceptions,
 * are written only while the static enabled flag is set. printException logs any non-null
 * throwable whether or not the flag is set.
 */
package log;

import com.tencent.ehe.utils.AALogUtil;

public class AppLog {

    // 是否允许输出 LOG
    private static volatile boolean enabled = false;

    public static void logVerbose(String tag, String message) {
        if (enabled) {
            AALogUtil.verbose(tag, message);
        }
    }

    public static void logDebug(String tag, String message) {
        if (enabled) {
            // Debug messages are written at error level.
            AALogUtil.error(tag, message);
        }
    }

    public static void logDebugException(
            String tag,
            String message,
            Throwable throwable
    ) {
        if (enabled) {
            // The throwable is appended through its string form, so no stack trace is included.
            AALogUtil.error(tag, message + throwable);
        }
    }

    public static void logInfo(String tag, String message) {
        if (enabled) {
            AALogUtil.i(tag, message);
        }
    }

    public static void logDebugFull(String tag, String message) {
        if (enabled) {
            AALogUtil.debugFull(tag, message);
        }
    }

    public static void printException(Throwable e) {
        if (e != null) {
            AALogUtil.e("printException", e);
        }
    }
}
