// Stand-in for Mars xlog (a native logging library that is not had here): the static log calls go to the
// appender set by setLogImp (see Xlog).
package com.tencent.mars.xlog;

public class Log {
    public interface LogImp {
        void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays);

        void log(int level, String tag, String msg);

        void flush();
    }

    private static LogImp logImp;
    private static boolean consoleLogOpen;

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    /**
     * Stored but never read, unlike Mars, which then echoes log lines to logcat.
     */
    public static void setConsoleLogOpen(boolean open) {
        consoleLogOpen = open;
    }

    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays) {
        if (logImp != null) {
            logImp.appenderOpen(level, mode, cacheDir, logDir, namePrefix, cacheDays);
        }
    }

    /**
     * isSync is ignored here; Mars flushes asynchronously when it is false.
     */
    public static void appenderFlushSync(boolean isSync) {
        if (logImp != null) {
            logImp.flush();
        }
    }

    private static void log(int level, String tag, String msg) {
        if (logImp != null) {
            logImp.log(level, tag, msg);
        }
    }

    public static void v(String tag, String msg) { log(0, tag, msg); }

    public static void d(String tag, String msg) { log(1, tag, msg); }

    public static void i(String tag, String msg) { log(2, tag, msg); }

    public static void w(String tag, String msg) { log(3, tag, msg); }

    public static void e(String tag, String msg) { log(4, tag, msg); }

    public static void f(String tag, String msg) { log(5, tag, msg); }

    public static void printErrStackTrace(String tag, Throwable throwable, String format) {
        java.io.StringWriter trace = new java.io.StringWriter();
        throwable.printStackTrace(new java.io.PrintWriter(trace));
        log(4, tag, format + "\n" + trace);
    }
}
