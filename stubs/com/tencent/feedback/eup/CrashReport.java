// Stand-in for the Bugly crash SDK (its crash server is not had here): keeps the user data, writes posted
// exceptions to the log, and on an uncaught exception runs the app's crash callback before the previous handler.
package com.tencent.feedback.eup;

import android.content.Context;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class CrashReport {
    private static final String TAG = "CrashReport";
    static final Map<String, String> userData = new ConcurrentHashMap<>();

    public static void setDeviceId(Context context, String deviceId) {
        userData.put("deviceId", String.valueOf(deviceId));
    }

    public static void setUserId(Context context, String userId) {
        userData.put("userId", String.valueOf(userId));
    }

    public static void setAppChannel(Context context, String channel) {
        userData.put("channel", String.valueOf(channel));
    }

    public static void setProductVersion(Context context, String version) {
        userData.put("version", String.valueOf(version));
    }

    public static void setRdmUuid(String uuid) {
        userData.put("rdmUuid", String.valueOf(uuid));
    }

    public static void setDeviceModel(Context context, String model) {
        userData.put("model", String.valueOf(model));
    }

    public static void putUserData(Context context, String key, String value) {
        userData.put(key, String.valueOf(value));
    }

    public static void postException(int category, String name, String message, String stack, Map<String, String> extra) {
        Log.e(TAG, "exception " + category + " " + name + ": " + message + "\n" + stack + (extra == null ? "" : "\n" + extra));
    }

    public static void initCrashReport(Context context, String appId, boolean debug, b_2 strategy) {
        if (strategy == null || !strategy.javaCrash) {
            return;
        }
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            handleCrash(strategy.callback, throwable);
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }

    private static void handleCrash(a_2 callback, Throwable throwable) {
        StringWriter stack = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stack));
        String type = throwable.getClass().getName();
        long time = System.currentTimeMillis();
        String extra = null;
        if (callback != null) {
            callback.d(false);
            extra = callback.a(false, type, "", stack.toString(), 0, time);
            callback.b(false, type, "", stack.toString(), 0, time, userData.get("userId"), userData.get("deviceId"),
                    UUID.randomUUID().toString(), extra);
        }
        Log.e(TAG, "crash " + type + " " + userData + (extra == null ? "" : " extra=" + extra) + "\n" + stack);
        if (callback != null) {
            callback.e(true);
        }
    }
}
