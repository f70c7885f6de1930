/*
 * Measures CPU usage by reading Linux proc stat text twice and comparing tick counters. The sync
 * methods take a snapshot, sleep on the calling thread, take another, and hand both strings to
 * calculators. The calculators split on single spaces and pick fields by fixed index. Most
 * failures come back as -1 rather than as an exception.
 */
package com.landalia.sdk.androidprocess;

import com.landalia.sdk.LandaLiaProcessInfo;

public final class CpuInfo {

    /**
     * The sync methods treat a null line as a failed read and return -1.
     */
    private static String readSystemStat() {
        return LandaLiaProcessInfo.getLineFromFile("/proc/stat");
    }

    /**
     * 计算CPU整体使用率
     *
     * @param oldStat 前一次获取的数据
     * @param newStat 当前数据
     * @return CPU整体使用率
     */
    public static float getSystemCpuUsage(String oldStat, String newStat) {
        long oldIdle = 0;
        long oldUptime = 0;
        long newIdle = 0;
        long newUptime = 0;

        String[] arr = oldStat.split(" ");
        oldIdle = getSystemIdleTime(arr);
        oldUptime = getSystemUptime(arr);

        arr = newStat.split(" ");
        newIdle = getSystemIdleTime(arr);
        newUptime = getSystemUptime(arr);

        if (oldIdle < 0 || oldUptime < 0 || newIdle < 0 || newUptime < 0) {
            return -1;
        }

        // Rejects a pair whose total did not grow, which would give a zero or negative divisor, or
        // whose busy ticks fell.
        if (newIdle + newUptime <= oldIdle + oldUptime || newUptime < oldUptime) {
            return -1;
        }

        // Busy growth over total growth: old busy 1000 idle 3000 and new busy 1100 idle 3300 give
        // 100 / 400 * 100 = 25.
        return (float) (newUptime - oldUptime) / (float) (newUptime + newIdle - (oldUptime + oldIdle)) * 100;

    }

    /**
     * 获取从系统启动到当前经历的时间片
     *
     * @param arr 字符串数组
     * @return 系统启动到当前经历的时间片
     */
    public static long getSystemUptime(String[] arr) {
        long uptime = 0;
        // Expects the label at index 0 and an empty element at index 1 from the two spaces after
        // it, so index 5 is idle time; the loop sums every other field from index 2, giving all
        // non-idle ticks.
        for (int i = 2; i < arr.length; ++i) {
            if (i != 5) {
                try {
                    uptime += Long.parseLong(arr[i]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return -1;
                }
            }
        }

        return uptime;
    }

    /**
     * 获取系统空闲时间
     *
     * @param arr 字符串数组
     * @return 系统空闲时间
     */
    public static long getSystemIdleTime(String[] arr) {
        // Needs at least six elements; a shorter array throws, and that exception is not caught.
        try {
            return Long.parseLong(arr[5]);
        } catch (NumberFormatException e) {
            e.printStackTrace();

            return -1;
        }
    }

    public static final String CPU_USAGE = "cpu_usage";
    public static final String TIME_PERIOD = "time_period";

    public static String readProcessStat(int pid) {
        return LandaLiaProcessInfo.getLineFromFile("/proc/" + pid + "/stat");
    }

    /**
     * 计算进程的CPU使用率
     *
     * @param oldStat  前一次获取的数据
     * @param newStat  当前数据
     * @param uptime CPU运行总时间
     * @return 进程CPU使用率
     */
    public static float getProcessCpuUsage(String oldStat, String newStat, long uptime) {
        long oldUtime = 0;
        long newUtime = 0;

        String[] arr = oldStat.split(" ");
        oldUtime = getProcessUptime(arr);

        arr = newStat.split(" ");
        newUtime = getProcessUptime(arr);

        // Parse errors throw out of getProcessUptime, so only negative counters reach this check.
        if (oldUtime < 0 || newUtime < 0) {
            return -1;
        }

        float cpuUsage = -1;

        // With 50 process ticks against 200 system non-idle ticks this gives 25; a counter that
        // went backwards or a non-positive uptime leaves -1.
        if (newUtime >= oldUtime && uptime > 0) {
            cpuUsage = (newUtime - oldUtime) * 100F / (float) (uptime);
        }

        return cpuUsage;
    }

    /**
     * 计算CPU总时间
     *
     * @param arr 字符串数组
     * @return CPU总时间
     */
    public static long getProcessUptime(String[] arr) {
         // Elements 13 and 14 are the process's user and system ticks in the proc stat layout; a
         // non-numeric field throws to the caller.
         return Long.parseLong(arr[13]) + Long.parseLong(arr[14]);
    }

    /**
     * 计算CPU空闲时间
     *
     * @param arr 字符串数组
     * @return CPU空闲时间
     */
    public static long getProcessIdleTime(String[] arr) {
        // Sums elements 16 and 17; unlike the system-level parsers, a parse error throws instead
        // of returning -1.
        return Long.parseLong(arr[16]) + Long.parseLong(arr[17]);
    }

    /**
     * Blocks for time milliseconds; an interrupted sleep is ignored, so the measured interval may
     * be shorter.
     */
    public static float syncGetSystemCpuUsage(long time) {

        String oldSystemStat = readSystemStat();
        if (oldSystemStat == null) {

            return -1F;
        }

        try {
            Thread.sleep(time);
        } catch (Exception ignored) {

        }

        String newSystemStat = readSystemStat();

        if (newSystemStat == null) {
            return -1F;
        }

        return getSystemCpuUsage(oldSystemStat,newSystemStat);
    }

    /**
     * Reads process and system stats back to back so both cover the same interval; here an
     * interrupted sleep returns -1.
     */
    public static float syncGetProcessCpuUsage(int pid, long time) {

        String oldProcessStat = readProcessStat(pid);
        String oldSystemStat = readSystemStat();
        if ((oldProcessStat == null) || (oldSystemStat == null)) {
            return -1F;
        }

        try {
            Thread.sleep(time);
        } catch (Exception error) {
            error.printStackTrace();
            return -1F;
        }

        String newProcessStat = readProcessStat(pid);
        String newSystemStat = readSystemStat();

        if ((newProcessStat == null) || (newSystemStat == null)) {
            return -1F;
        }

        long oldUptime = getSystemUptime(oldSystemStat.split(" "));
        long newUptime = getSystemUptime(newSystemStat.split(" "));

        long uptime = newUptime - oldUptime;

        return CpuInfo.getProcessCpuUsage(oldProcessStat, newProcessStat, uptime);
    }

    public static float syncGetCurrentProcessCpuUsage(long time) {
        return syncGetProcessCpuUsage(android.os.Process.myPid(),time);
    }
}
