/*
 * Finds the name of the current process or of a given pid, tells whether the runtime is 64-bit,
 * and posts work to the main thread. getCurrentProcessNameSafe uses the platform API on P and
 * later, otherwise a reflective call into ActivityThread. If that throws, it falls back to
 * getProcessName, which asks ActivityManager and then reads /proc/<pid>/cmdline. is64Bit computes
 * its answer once by reflection and caches it under a lock. Both run methods share one Handler
 * bound to the main Looper.
 */
package com.tencent.ehe.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.tencent.mars.xlog.Log;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.List;

public class ProcessUtils {

    private static final byte[] lock = new byte[0];
    /**
     * Null means not yet computed; volatile so that the unlocked first check sees a value written
     * under the lock.
     */
    private static volatile Boolean cached64Bit;

    /**
     * Built at class load on the main Looper, so posted runnables always run on the main thread,
     * whichever thread posts them.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());


    @SuppressLint("PrivateApi")
    private static String getCurrentProcessName() throws Exception {
        Class<?> activityThreadClass = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
        Method method = activityThreadClass.getDeclaredMethod("currentProcessName");
        method.setAccessible(true);
        // The method is static, so the receiver is null; any non-String result becomes null.
        Object result = method.invoke(null);
        if (result instanceof String) {
            return (String) result;
        }
        return null;
    }

    public static String getProcessName(Context context, int pid) {
        // Gives an empty string, not null, for a null context or a non-positive pid; every failure
        // path below also ends with an empty string.
        if (context == null || pid <= 0) return "";
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> infos = manager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo item : infos) {
                // A process list that lacks the pid, or has only an empty name for it, falls
                // through to the /proc read.
                if (item.pid == pid && item.processName != null && !item.processName.equals("")) {
                    return item.processName;
                }
            }
        } catch (Exception e) {
            Log.printErrStackTrace("AAProcessUtil", e, "");
        }

        byte[] buffer = new byte[128];
        InputStream inputStream = null;
        try {
            inputStream = new BufferedInputStream(
                    new FileInputStream("/proc/" + pid + "/cmdline"));
            // A single read of at most 128 bytes, so longer names are cut at 128 bytes.
            int count = inputStream.read(buffer);
            if (count > 0) {
                // cut the name at the first non-printable byte
                for (int i = 0; i < count; i++) {
                    // Java bytes are signed, so this keeps bytes 1 to 127 and stops at the NUL
                    // that ends the first argument or at any byte with the high bit set. For
                    // "com.app\0--x", count becomes 7.
                    if (buffer[i] <= 128 && buffer[i] > 0) {
                        continue;
                    }
                    count = i;
                    break;
                }
                return new String(buffer, 0, count);
            }
        } catch (Exception e) {
            Log.printErrStackTrace("AAProcessUtil", e, "");
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    Log.printErrStackTrace("AAProcessUtil", e, "");
                }
            }
        }
        return "";
    }

    public static boolean is64Bit() {
        if (cached64Bit != null) {
            return cached64Bit;
        }
        Boolean res = null;
        synchronized (lock) {
            // Checked again under the lock so that only the first thread computes the value.
            if (cached64Bit != null) {
                return cached64Bit;
            }
            res = compute64Bit();
            cached64Bit = res;
        }
        return res;
    }

    private static Boolean compute64Bit() {
        try {
            Class<?> vmRuntimeClass = Class.forName("dalvik.system.VMRuntime");
            Method getRuntimeMethod = vmRuntimeClass.getDeclaredMethod("getRuntime");
            Object vmRuntime = getRuntimeMethod.invoke(null);
            if (vmRuntime == null) {
                return Boolean.FALSE;
            }
            Method is64Bit = vmRuntimeClass.getDeclaredMethod("is64Bit");
            Object result = is64Bit.invoke(vmRuntime);
            if (result instanceof Boolean) {
                return (Boolean) result;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Any failure yields FALSE, and that FALSE is cached just like a real answer.
        return Boolean.FALSE;
    }


    public static String getCurrentProcessNameSafe(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        try {
            // A null from the reflective call is returned as is; only an exception leads to the
            // pid lookup.
            return getCurrentProcessName();
        } catch (Exception e) {
            return getProcessName(context, android.os.Process.myPid());
        }
    }

    public static void runOnMainThread(@NonNull Runnable action) {
        mainHandler.post(action);
    }

    public static void runOnMainThreadDelayed(@NonNull Runnable action, long delayMills) {
        mainHandler.postDelayed(action, delayMills);
    }


}
