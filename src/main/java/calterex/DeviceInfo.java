/*
 * Collects CPU and board identifiers for the device and packs them, with brand, model and SDK
 * level, into a Base64-encoded JSON string for getDeviceInfo. Each identifier getter uses the same
 * three-tier lookup: a static in-memory field, then a value persisted through PreferenceUtils, and
 * only then a fresh read from Build, a system property or /proc/cpuinfo, whose result is written
 * back to preferences. A non-empty value is therefore computed once and reused across restarts. An
 * empty result is stored as empty and recomputed on every later call. Small display and
 * manufacturer helpers read the application's resources and Build.
 */
package calterex;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.tencent.assistant.zennorio.api.bean.CGPrivacyInfo;
import com.tencent.assistant.zennorio.common.utils.PreferenceUtils;
import com.tencent.ehe.base.AABaseApplication;
import com.tencent.ehe.utils.AALogUtil;

import app.zennorio.linker.ZennoRioEnv;

import zennorio.tracking.DeviceInfoProvider;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import logging.Logger2;

import org.json.JSONObject;

public class DeviceInfo implements DeviceInfoProvider {

    /**
     * Encoding as US-ASCII turns any non-ASCII character into '?', and NO_WRAP keeps the Base64
     * output on one line with no trailing newline.
     */
    private static String base64Encode(String content) {
        if (TextUtils.isEmpty(content)) {
            content = "none";
        }
        byte[] data = content.getBytes(Charset.forName("US-ASCII"));
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /******************* 获取CPUNAME和硬件信息 ***********************/

    private static final String TAG = "CG-DeviceUtils";

    /**
     * These four fields hold in-process copies of the persisted values; an empty string means not
     * yet known, so the getters fall through to preferences and then to the source.
     */
    private static String cachedHardware = "";

    private static String cachedCorrectedCpuInfo = "";

    private static String cachedBuildHardware = "";

    private static String cachedCpuModel = "";


    /**
     * Board hardware name from Build.HARDWARE, persisted under KEY_BUILD_HARDWARE.
     */
    public static String getBuildHardware(Context context) {
        if (!TextUtils.isEmpty(cachedBuildHardware)) {
            return cachedBuildHardware;
        }
        cachedBuildHardware = PreferenceUtils.getString(context, "KEY_BUILD_HARDWARE", "");
        if (!TextUtils.isEmpty(cachedBuildHardware)) {
            return cachedBuildHardware;
        }
        cachedBuildHardware = Build.HARDWARE;
        PreferenceUtils.putString(context, "KEY_BUILD_HARDWARE", cachedBuildHardware);

        return cachedBuildHardware;
    }

    /**
     * Hardware name taken from the last line of /proc/cpuinfo via queryCpuName. This differs from
     * getCorrectedCpuInfoHardware, which takes the first Hardware line anywhere in the file.
     */
    public static String getCpuInfoHardware(Context context) {
        if (!TextUtils.isEmpty(cachedHardware)) {
            return cachedHardware;
        }

        cachedHardware = PreferenceUtils.getString(context, "KEY_CPUINFO_HARDWARE", "");
        if (!TextUtils.isEmpty(cachedHardware)) {
            return cachedHardware;
        }

        cachedHardware = queryCpuName();
        PreferenceUtils.putString(context, "KEY_CPUINFO_HARDWARE", cachedHardware);

        return cachedHardware;
    }

    public static String getCpuModel(Context context) {
        if (!TextUtils.isEmpty(cachedCpuModel)) {
            return cachedCpuModel;
        }
        cachedCpuModel = PreferenceUtils.getString(context, "KEY_CG_CPU_MODEL", "");
        if (!TextUtils.isEmpty(cachedCpuModel)) {
            return cachedCpuModel;
        }

        // The ro.board.platform property, read reflectively; Build.BOARD is passed as the fallback
        // for when that lookup throws.
        cachedCpuModel = getSystemProperty("ro.board.platform", Build.BOARD);
        PreferenceUtils.putString(context, "KEY_CG_CPU_MODEL", cachedCpuModel);

        return cachedCpuModel;
    }

    public static String getCorrectedCpuInfoHardware(Context context) {

        if (!TextUtils.isEmpty(cachedCorrectedCpuInfo)) {
            return cachedCorrectedCpuInfo;
        }

        cachedCorrectedCpuInfo = PreferenceUtils.getString(context, "KEY_CORRECTED_CPUINFO_HARDWARE", "");
        if (!TextUtils.isEmpty(cachedCorrectedCpuInfo)) {
            return cachedCorrectedCpuInfo;
        }

        cachedCorrectedCpuInfo = readCorrectedCpuInfo();
        PreferenceUtils.putString(context, "KEY_CORRECTED_CPUINFO_HARDWARE", cachedCorrectedCpuInfo);

        return cachedCorrectedCpuInfo;
    }

    /**
     * Scans /proc/cpuinfo line by line and stops at the first line parseHardwareLine accepts,
     * returning its value. If no line matches, the result is empty; any read failure yields the
     * string Unknown, which the caller then persists like a real value.
     */
    public static String readCorrectedCpuInfo() {
        InputStreamReader ir = null;
        BufferedReader br = null;
        try {
            ir = new InputStreamReader(new FileInputStream("/proc/cpuinfo"), StandardCharsets.UTF_8);
            br = new BufferedReader(ir);
            String line;
            String hardware = "";
            while ((line = br.readLine()) != null) {
                hardware = parseHardwareLine(line);
                if (!TextUtils.isEmpty(hardware)) {
                    break;
                }
            }
            return hardware;
        } catch (Throwable e) {
            return "Unknown";
        } finally {
            try {
                if (ir != null) {
                    ir.close();
                }
                if (br != null) {
                    br.close();
                }
            } catch (Throwable e) {
                Logger2.errorWithThrowable(TAG, "close error ", e);
            }
        }
    }

    /**
     * Accepts only lines that begin with Hardware and contain a colon, returning the trimmed text
     * after the first colon, e.g. "Hardware : ABC 123" gives "ABC 123". Because the prefix already
     * takes eight characters, pos > 1 holds for any colon present.
     */
    private static String parseHardwareLine(String line) {
        if (line.startsWith("Hardware")) {
            int pos = line.indexOf(':');
            if (pos > 1) {
                return line.substring(pos + 1).trim();
            }
        }
        return "";
    }

    /**
     * Calls the hidden android.os.SystemProperties.get(String, String) by reflection, since it is
     * not public API; any reflective failure is logged and defaultValue is returned.
     */
    public static String getSystemProperty(String property, String defaultValue) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", String.class, String.class);
            return (String) method.invoke(clazz, property, "unknown");
        } catch (Exception e) {
            AALogUtil.e(TAG, e);
        }
        return defaultValue;
    }

    /**
     * Reads the whole file but keeps only its last line, and uses it only if that line mentions
     * Hardware. The result is the text after the first colon and the whitespace that follows it,
     * so "Hardware : X" gives "X". "Hardware:X" with no whitespace does not split, and a last line
     * without the word or an I/O error leaves the result empty.
     */
    private static String queryCpuName() {
        String hardware = "";
        FileReader fr = null;
        BufferedReader br = null;
        try {
            fr = new FileReader("/proc/cpuinfo");
            br = new BufferedReader(fr);
            String lastLine = "";
            String readLine;
            while ((readLine = br.readLine()) != null) {
                lastLine = readLine;
            }
            if (lastLine.contains("Hardware")) {
                String[] strArr = lastLine.split(":\\s+", 2);
                if (strArr.length > 1) {
                    hardware = strArr[1];
                }
            }
         } catch (Exception e) {
            Logger2.errorWithThrowable(TAG, "queryCPUName", e);
        } finally {
            if (fr != null) {
                try {
                    fr.close();
                } catch (Exception fre) {
                    Logger2.errorWithThrowable(TAG, "queryCPUName fr.close", fre);
                }
            }
        }
        return hardware;
    }

    /**
     * Interface view of getCpuModel bound to the application from ZennoRioEnv, mapping null to
     * empty.
     */
    @Override
    public String getCpuModelOrEmpty() {
        String cpuModel = getCpuModel(ZennoRioEnv.getApplication());
        return cpuModel == null ? "" : cpuModel;
    }

    /**
     * Reports the first-match Hardware value from readCorrectedCpuInfo rather than the last-line
     * one.
     */
    @Override
    public String getHardwareOrEmpty() {
        String hardware = getCorrectedCpuInfoHardware(ZennoRioEnv.getApplication());
        return hardware == null ? "" : hardware;
    }

    /**
     * 获取设备信息（Base64 编码）
     *
     * @return 设备信息
     */
    @Override
    public String getDeviceInfo() {
        // All fields are put inside one try, so a failure part-way keeps the keys already added.
        // If getPrivacyInfo returns null, the first put throws and the payload is an encoded "{}".
        final JSONObject dfr = new JSONObject();

        CGPrivacyInfo privacyInfo = ZennoRioEnv.getPrivacyInfo();
        try {
            dfr.put("m1", privacyInfo.getBuildBrand());
            dfr.put("m2", privacyInfo.getBuildModel());
            dfr.put("m3", getBuildHardware(ZennoRioEnv.getApplication()));

            String cpuinfoHardWare = getCpuInfoHardware(ZennoRioEnv.getApplication());
            dfr.put("m4", cpuinfoHardWare);
            // SDK_INT goes in as a JSON number.
            dfr.put("m5", Build.VERSION.SDK_INT);
            dfr.put("m6", getCpuModel(ZennoRioEnv.getApplication()));
            String correctCpu = getCorrectedCpuInfoHardware(ZennoRioEnv.getApplication());
            dfr.put("m9", correctCpu);
        } catch (Throwable e) {
            Logger2.error(TAG, e.getMessage());
        }
        return base64Encode(dfr.toString());
    }

    /**
     * Converts dp to pixels using the display density, adding 0.5 before truncation to round to
     * nearest: at density 2.75, 10dp gives 27.5 + 0.5 = 28.
     */
    public static int dpToPx(float dp) {
        float scale = AABaseApplication.self().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static int getScreenHeight() {
        return AABaseApplication.self().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Case-insensitive substring check on Build.MANUFACTURER.
     */
    public static boolean isXiaomi() {
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        return manufacturer.contains("xiaomi");
    }
}
