package com.landalia.sdk.androidprocess;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.Process;

/**
 * Memory use of the system and of this process, each as a share of the device's total memory.
 */
public final class MemoryInfo {

    private MemoryInfo() {
    }

    private static ActivityManager.MemoryInfo systemMemory(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }

    /**
     * The share of the device's memory in use, from 0 to 1; 0 when the total is unknown.
     */
    public static double getSystemMemUsage() {
        ActivityManager.MemoryInfo info = systemMemory(com.landalia.sdk.APP.getContext());
        if (info.totalMem <= 0) {
            return 0;
        }
        return (double) (info.totalMem - info.availMem) / info.totalMem;
    }

    /**
     * This process's proportional set size as a share of the device's memory.
     */
    public static double getCurrentProcessMemUsage(Context context) {
        ActivityManager.MemoryInfo info = systemMemory(context);
        if (info.totalMem <= 0) {
            return 0;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Debug.MemoryInfo[] processes = am.getProcessMemoryInfo(new int[]{Process.myPid()});
        long pssBytes = processes.length > 0 && processes[0] != null ? processes[0].getTotalPss() * 1024L : 0;
        return (double) pssBytes / info.totalMem;
    }
}
