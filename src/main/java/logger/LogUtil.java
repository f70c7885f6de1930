/*
 * Static logging facade: each method makes a single call on the object returned by g_2.c() and
 * passes its arguments through. The class keeps no state of its own, and disableLogging passes
 * false.
 */
package logger;

import android.content.Context;

import com.meizu.cloud.pushsdk.d.g_2;

public class LogUtil {

    public static void init(Context context) {
        g_2.c().a(context);
    }

    public static void disableLogging() {
        g_2.c().b(false);
    }

    public static void debug(String tag, String message) {
        g_2.c().c(tag, message);
    }

    public static void info(String tag, String message) {
        g_2.c().b(tag, message);
    }

    public static void warn(String tag, String message) {
        g_2.c().a(tag, message);
    }

    public static void error(String tag, String message, Throwable e) {
        g_2.c().a(tag, message, e);
    }
}
