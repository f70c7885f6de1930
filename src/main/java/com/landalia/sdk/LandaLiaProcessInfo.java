/*
 * Gathers device and process metrics for the SDK: CPU usage from /proc, core count and frequency
 * from sysfs, memory figures through MemoryInfo, build strings, shared preferences and random IDs.
 * Each of the two CPU usage readers keeps static baselines of the last tick count and timestamp,
 * so each result covers the interval since the previous accepted call. The first call only primes
 * the baseline and returns 0, and a call made too soon after the last accepted one returns the
 * cached result. The core count is cached after the first successful read.
 */
package com.landalia.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.landalia.sdk.androidprocess.MemoryInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.UUID;

public class LandaLiaProcessInfo {

    private static final String TAG = "JayaProcessInfo";
    private static int m_cores = -1;
    static long m_startTime = -1;
    static long m_startSysTime = -1;
    static float m_lastCpuTime = 0;
    static double m_lastSysCpuTime = 0;
    static float m_last_cpu_usage = 0;
    static double m_last_sys_cpu_usage = 0.0;

    /**
     * Returns only the first line, or null when the file cannot be opened or read; the reader is
     * closed either way.
     */
    public static String getLineFromFile(String filePath) {
        String strLine = null;
        BufferedReader reader = null;

        try {
            FileReader fileReader = new FileReader(filePath);
            reader = new BufferedReader(fileReader);
            strLine = reader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null)
                    reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return strLine;
    }

    /**
     * Reads at most 4096 bytes in a single read call. Returns an empty string when the file is
     * missing or any exception occurs, including an empty file, where read returns -1 and building
     * the string throws.
     */
    private static String readFileData(String filePath) {
        String strData = "";
        int len  = 0;
        // 读取内容到buffer
        File file = new File(filePath);
        if (file.exists()) {
            try {
                FileInputStream fin = new FileInputStream(filePath);
                byte[] buffer = new byte[4096];
                len = fin.read(buffer);
                strData = new String(buffer, 0,len,"UTF-8");
                fin.close();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            Log.d(TAG, "readFileData file is not exists ");
        }
        return strData;

    }

    public static native void initJni();

    private static native long PlatformGetUTime();

    private static native long getCpuTickFre();

    /**
     * Gets the number of cores available in this device, across all processors.
     * Requires: Ability to peruse the filesystem at "/sys/devices/system/cpu"
     * @return The number of cores, or 1 if failed to get result
     */
    public static int getCPuCores() {
        // The count is cached only after a successful listing. listFiles returns null when the
        // directory cannot be listed, and the resulting NullPointerException lands in the fallback
        // of 1, which is not cached, so a later call tries again.
        if (m_cores != -1)
            return m_cores;

        try {
            //Get directory containing CPU info
            File dir = new File("/sys/devices/system/cpu/");
            //Filter to only list the devices we care about
            File[] files = dir.listFiles(CPU_FILTER);
            //Return the number of cores (virtual CPU devices)
            m_cores = files.length;
            return m_cores;
        } catch(SecurityException | NullPointerException e) {
            //Default to return 1 core
            return 1;
        }
    }

    /**
     * 当前进程的CPU使用率
     * @return 当前进程的CPU使用率
     */
    private static float getCpuUsage() {
        float cpu_time = 0.0f;
        long this_time = PlatformGetUTime();
        float totalCpuTime = 0.0f;
        // Too soon after the previous accepted sample, the cached usage is returned and the
        // baseline stays unchanged.
        if (m_startTime != -1) {
            totalCpuTime = (this_time - m_startTime) / 1000000.0f;
            if (totalCpuTime < 0.9f) {  // at least 1s
                return m_last_cpu_usage;
            }
        }

        int pid = android.os.Process.myPid();
        String strMyStats = readFileData(String.format("/proc/%d/stat", pid));

        String[] dataArray = strMyStats.split(" ");
        // A missing or unreadable stat file gives an empty string, which splits into one element,
        // so it returns 0 here with the baseline untouched. The fields summed below are counts in
        // clock ticks.
        if (dataArray.length < 22) {
            Log.e(TAG, "strMyStats length=" + dataArray.length);
            return 0.0f;
        }
        // utime stime cutime cstime
        for (int i = 13; i < 17; i++) {
            cpu_time += Float.parseFloat(dataArray[i]);
        }
        float used_cpu_time = 0.0f;
        used_cpu_time = cpu_time - m_lastCpuTime;
        long starttime = (long)Float.parseFloat(dataArray[21]);
        long cpuFre = getCpuTickFre();
        float total_cpuusage = 0.0f;
        // The first accepted call only records the baseline. Later calls divide the tick delta by
        // the product of getCpuTickFre, the elapsed value and the core count: 200 ticks over an
        // elapsed 2.0 at 100 per second on 4 cores gives 200 / (100 * 2.0 * 4) = 0.25.
        if (m_startTime == -1) {
            m_startTime = this_time;
            m_lastCpuTime = cpu_time;
            return 0.0f;
        } else {
            total_cpuusage = 1.0f * used_cpu_time / (cpuFre * totalCpuTime * getCPuCores());
        }
        m_startTime = this_time;
        m_lastCpuTime = cpu_time;
        m_last_cpu_usage = total_cpuusage;
        return total_cpuusage;
    }

    public static double getProcessCpuUsageRate() {
        double ret = getCpuUsage();

        Log.d(TAG, "process cpu usage rate：" + ret);
        return ret;
    }

    private static double getSysCpuUsage() {
        double cpu_time = 0.0;
        long this_time = PlatformGetUTime();
        double totalCpuTime = 0.0;
        if (m_startSysTime != -1) {
            totalCpuTime = (this_time - m_startSysTime) / 1000000.0;
            if (totalCpuTime < 0.9f) {  // at least 1s
                return m_last_sys_cpu_usage;
            }
        }

        String proStatFile = getLineFromFile("/proc/stat");
        if (proStatFile == null)
            return 0.0f;

        // The first line of /proc/stat starts with cpu followed by two spaces, so splitting on one
        // space leaves an empty element at index 1 and user time at index 2.
        String[] dataArray = proStatFile.split(" ");
        if (dataArray.length < 11) {
            Log.e(TAG, "strMyStats length=" + dataArray.length);
            return 0.0f;
        }
        //user nice system idle iowait irq softirq stealstolen guest
        for (int i = 2; i < 11; i++) {
            // Index 5 is idle time and is left out, so the sum counts only non-idle ticks: user,
            // nice, system, iowait, irq, softirq, steal and guest.
            if (i != 5) {
                cpu_time += Float.parseFloat(dataArray[i]);
            }
        }
        double used_cpu_time = 0.0f;
        used_cpu_time = cpu_time - m_lastSysCpuTime;
        long cpuFre = getCpuTickFre();
        double total_cpuusage = 0.0f;
        // Same baseline rule and formula as the process reader, but with its own static fields, so
        // the two readers do not disturb each other.
        if (m_startSysTime == -1) {
            m_startSysTime = this_time;
            m_lastSysCpuTime = cpu_time;
            return 0.0f;
        } else {
            total_cpuusage = 1.0f * used_cpu_time / (cpuFre * totalCpuTime * getCPuCores());
        }
        m_startSysTime = this_time;
        m_lastSysCpuTime = cpu_time;
        m_last_sys_cpu_usage = total_cpuusage;
        return total_cpuusage;
    }
    public static double getSystemCpuUsageRate() {
       if (Build.VERSION.SDK_INT > 25)
           return 0.0;
        double ret = getSysCpuUsage();

        Log.d(TAG, "system cpu usage rate：" + ret);
        return ret;
    }

    /**
     * The cpufreq files hold kHz, so 1800000 becomes "1800.0"; a missing file gives "0".
     */
    private static String getCpuRateFromFile(String filePath) {
        String line = getLineFromFile(filePath);
        if (line == null) {
            return "0";
        } else {
            double rate = Integer.parseInt(line) / 1000.0;
            return String.format("%.1f", rate);
        }
   }

    /**
     * 获取系统内存总量
     */
    public static int getSystemMemoryTotalSize() {
        // The first line of /proc/meminfo is read and every non-digit removed, so "MemTotal:
        // 3809480 kB" yields 3809480.
        String line = getLineFromFile("/proc/meminfo");
        if (line == null) {
            return 0;
        } else {
            int index = line.indexOf("MemTotal:");
            return Integer.parseInt(line.substring(index).replaceAll("\\D+", ""));
        }
    }


    /**
     * 系统当前的内存占用率
     */
    public static double getSystemMemoryUsed() {
        double ret = MemoryInfo.getSystemMemUsage();

        Log.d(TAG, "system memory usage rate：" + ret);
        return ret;
    }

    /**
     * 当前进程的内存占用
     */
    public static double getProcessMemoryUsed() {
        double ret = MemoryInfo.getCurrentProcessMemUsage(APP.getContext());

        Log.d(TAG, "process memory usage rate：" + ret);
        return ret;
    }


    public static int getNetworkState() {
        int state = APP.getInstance().getNetworkState();
        // Only state 2 is logged as wifi and every other value as 4G, but the raw value is
        // returned unchanged.
        Log.d(TAG, "network interface：" + ((state == 2) ? "wifi" : "4G"));
        return state;
    }

    //["品牌" "制造商" "型号"]
    public static String getSystemManufacturer() {
        String manufacturer = Build.BRAND + '|' + Build.MANUFACTURER + '|' + Build.MODEL;
        Log.d(TAG, "品牌-制造商-型号：" + manufacturer);
        return manufacturer;
    }

    //["系统" "OS版本号"]
    public static String getSystemVersion() {
        String version = "android|" + Build.VERSION.RELEASE;
        Log.d(TAG, "系统-版本："+ version);
        return version;
    }

    //["硬件名称" "CPU指令集名称" "核数" "频率"]
    public static String getCpuInfo() {
        String info = Build.HARDWARE + '|' + Build.CPU_ABI + '|' + getCpuDetailInfo();
        Log.d(TAG, "CPU："+ info);
        return info;
    }

    /**
     * Counts the cores again on each call without using the cache, and reports 0 rather than 1
     * when listing fails; a result looks like "cores:8|maxRate:2400.0|minRate:300.0".
     */
    public static String getCpuDetailInfo() {
        int core = 0;
        try {
            //Get directory containing CPU info
            File dir = new File("/sys/devices/system/cpu/");
            //Filter to only list the devices we care about
            File[] files = dir.listFiles(CPU_FILTER);
            //Return the number of cores (virtual CPU devices)
            core = files.length;
        } catch (SecurityException | NullPointerException e) {
        }

        return "cores:" + core +
                "|maxRate:" + getCpuRateFromFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq") +
                "|minRate:" + getCpuRateFromFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq");
    }

    //Private Class to display only CPU devices in the directory listing
    final static FileFilter CPU_FILTER = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            //Check if filename is "cpu", followed only by digits
            String filePath = pathname.getName();
            // cpu0 and cpu12 pass, while cpufreq and cpuidle fail at their fourth character; a
            // bare cpu also passes because the loop has no characters to check.
            if (filePath.startsWith("cpu")) {
                for (int i = 3; i < filePath.length(); i++) {
                    if (filePath.charAt(i) < '0' || filePath.charAt(i) > '9') {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
    };


    public static String getSharedPreferences(String pref_name, String pref_key) {
        // A missing key yields an empty string rather than null.
        SharedPreferences prefShared = APP.getContext().getSharedPreferences(pref_name, Context.MODE_PRIVATE);
        return prefShared.getString(pref_key, "");
    }

    public static void setSharedPreferences(String pref_name, String pref_key, String pref_value) {
        // commit writes the change synchronously before this method returns.
        SharedPreferences sharedPreferences = APP.getContext().getSharedPreferences(pref_name, Context.MODE_PRIVATE);
        // 步骤2： 实例化SharedPreferences.Editor对象
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // 步骤3：将获取过来的值放入文件
        editor.putString(pref_key, pref_value);
        // 步骤4：提交
        editor.commit();
    }

    /**
     * 获取唯一标示符
     */
    public static String getUUID() {
        // A random UUID with its four dashes removed, leaving 32 hex characters.
        UUID uuid = UUID.randomUUID();
        String str = uuid.toString();
        String senduuid = str.replace("-","");
        return senduuid;
    }
}
