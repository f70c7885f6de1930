/*
 * Static logging facade whose many entry points funnel into four levels, debug, info, warn and
 * error, on a pluggable LogPrinter. The printer sits in a volatile field that setLogSink may swap
 * at any time, and getLogger falls back to the android.util.Log-backed printer whenever that field
 * is null. Throwable variants append the stack trace on a new line after the message. Aliases such
 * as v, verbose, f and notice map to the nearest of the four levels, and any boolean important
 * flag is ignored.
 */
package logging;

import android.util.Log;

public class Logger2 {

    /**
     * 日志打印接口
     */
    public interface LogPrinter {
        /**
         * One method per level the facade forwards to; verbose calls arrive at d and fatal-style
         * calls at e.
         */
        void d(String tag, String msg);
        void e(String tag, String msg);
        void i(String tag, String msg);
        void w(String tag, String msg);
    }

    /**
     * Default printer that forwards each level straight to android.util.Log; also the fallback
     * when no sink is set.
     */
    private static final LogPrinter androidLogPrinter = new LogPrinter() {
        @Override
        public void d(String tag, String msg) {
            Log.d(tag, msg);
        }

        @Override
        public void e(String tag, String msg) {
            Log.e(tag, msg);
        }

        @Override
        public void i(String tag, String msg) {
            Log.i(tag, msg);
        }

        @Override
        public void w(String tag, String msg) {
            Log.w(tag, msg);
        }
    };

    /**
     * Marked volatile so that a sink set on one thread is seen by logging calls on other threads.
     */
    private volatile static LogPrinter logger = androidLogPrinter;

    public static void debug(String tag, String message) {
        getLogger().d(tag, message);
    }

    /**
     * Builds message, newline, then stack trace, and sends them as a single debug entry.
     */
    public static void debugWithThrowable(String tag, String message, Throwable throwable) {
        final StringBuilder builder = new StringBuilder();
        builder.append(message).append("\n").append(formatStackTrace(throwable));
        getLogger().d(tag, builder.toString());
    }

    public static void error(String tag, String message) {
        getLogger().e(tag, message);
    }

    public static void errorWithThrowable(String tag, String message, Throwable throwable) {
        final StringBuilder builder = new StringBuilder();
        builder.append(message).append("\n").append(formatStackTrace(throwable));
        getLogger().e(tag, builder.toString());
    }

    private static LogPrinter getLogger() {
        // Reads the field once into a local, so the null check and the returned printer are the
        // same object even if setLogSink runs in between.
        LogPrinter current = logger;
        return current != null ? current : androidLogPrinter;
    }

    public static void info(String tag, String message) {
        getLogger().i(tag, message);
    }

    public static void warn(String tag, String message) {
        getLogger().w(tag, message);
    }

    /**
     * Log.getStackTraceString returns an empty string for a null throwable, so the throwable
     * variants accept null and log only the message plus a trailing newline.
     */
    private static String formatStackTrace(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }


    /** Routes all output to the given printer; null restores the Log-backed one. */
    public static void setLogSink(LogPrinter sink) {
        logger = sink;
    }

    public static void d(String tag, String message) {
        debug(tag, message);
    }

    public static void logDebug(String tag, String message) {
        debug(tag, message);
    }

    public static void i(String tag, String message) {
        info(tag, message);
    }

    public static void log(String tag, String message) {
        info(tag, message);
    }

    public static void log(String message) {
        info("Logger2", message);
    }

    public static void notice(String tag, String message) {
        info(tag, message);
    }

    /**
     * The important flag in this and the later overloads has no effect.
     */
    public static void notice(String tag, String message, boolean important) {
        info(tag, message);
    }

    public static void verbose(String tag, String message, boolean important) {
        debug(tag, message);
    }

    public static void debug(String tag, String message, boolean important) {
        debug(tag, message);
    }

    public static void warn(String tag, String message, boolean important) {
        warn(tag, message);
    }

    public static void v(String tag, String message) {
        debug(tag, message);
    }

    public static void verbose(String tag, String message) {
        debug(tag, message);
    }

    public static void w(String tag, String message) {
        warn(tag, message);
    }

    public static void e(String tag, String message) {
        error(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        errorWithThrowable(tag, message, throwable);
    }

    public static void error(String tag, String message, Throwable throwable) {
        errorWithThrowable(tag, message, throwable);
    }

    /**
     * f is logged at error level, the highest level this facade has.
     */
    public static void f(String tag, String message) {
        error(tag, message);
    }

    public static void logError(String tag, String message) {
        error(tag, message);
    }

    public static void exception(String tag, String message, Throwable throwable) {
        errorWithThrowable(tag, message, throwable);
    }

    public static void errorWithCause(String tag, String message, Throwable throwable) {
        errorWithThrowable(tag, message, throwable);
    }

    /**
     * Uses an empty message under tag Logger2, so the logged text begins with a newline before the
     * stack trace.
     */
    public static void logThrowable(Throwable throwable) {
        errorWithThrowable("Logger2", "", throwable);
    }

}
