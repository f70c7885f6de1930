/*
 * Reads tuning values from a string-to-string config map. Each getter parses one key and falls
 * back to a fixed default when the map, the key or the number is missing or invalid. Every getter
 * works on the map passed to it, not on the configs field. parseKeyboardMapConfigs is the one
 * method with a side effect: it stores the parsed x86 key-map JSON in x86KeyboardMapConfigs for
 * later readers. The x86 layout lookup is passed on to HmVirtualDeviceManager.
 */
package com.privilin.hmcp.beans;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.privilin.hmcp.business.display.HmScreenMonitor;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;
import com.privilin.hmcp.virtual.bean.HmVirtualLayoutBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 全局配置
 */
public class GlobalConfig {
    private static final String TAG = "GlobalConfig";

    //config
    public HashMap<String, String> configs;

    // rtc surface renderer 截图开关
    public boolean rtcSurfaceRendererScreenShotEnable = false;

    // x86 keyboard configs
    public JSONObject x86KeyboardMapConfigs;

    /**
     * 解析输入法 digits 配置参数
     *
     * @return ime digits
     */
    public String getImeDigits(HashMap<String, String> configs) {
        // Returns null for a null or empty map. Otherwise it returns the raw value, which is also
        // null when the key is absent.
        if (configs == null || configs.isEmpty()) {
            return null;
        }

        String imeDigits = configs.get("ime_digits");
        LogUtils.d(TAG, "ime digits config: " + imeDigits);

        return imeDigits;
    }

    /**
     * 解析滑鼠滑动 mouse down 的移动距离配置参数
     *
     * @return mouse slide offset config
     */
    public int getMouseSlideOffset(HashMap<String, String> configs) {
        // The default distance of 10 is kept for a missing map, a missing key or an empty value.
        int result = 10;
        if (configs == null || configs.isEmpty()) {
            return result;
        }

        String configStr = configs.get("mouse_slide_mode_down_move_distance");
        // Logged under HmScreenMonitor.TAG rather than this class's TAG, as are the other screen,
        // mouse and touch-delay readers below.
        LogUtils.d(HmScreenMonitor.TAG, "mouse slide offset config is: " + configStr);

        if (TextUtils.isEmpty(configStr)) {
            return result;
        }

        try {
            // A parse failure leaves result at 10 because the assignment never happens, and zero
            // or a negative value is reset to 10. For example, "25" gives 25, "0" gives 10 and
            // "abc" gives 10.
            result = Integer.parseInt(configStr);
            if (result <= 0) {
                result = 10;
            }
        } catch (NumberFormatException ignored) {
        }

        return result;
    }

    /**
     * 解析滑鼠滑动 mouse down 的时间配置参数
     *
     * @return mouse slide touch time config
     */
    public long getMouseSlideTouchTime(HashMap<String, String> configs) {
        // The default duration of 800 is kept for a missing map, a missing key or an empty value.
        long result = 800;
        if (configs == null || configs.isEmpty()) {
            return result;
        }

        String configStr = configs.get("mouse_slide_mode_down_duration");
        LogUtils.d(HmScreenMonitor.TAG, "mouse slide touch time config is: " + configStr);

        if (TextUtils.isEmpty(configStr)) {
            return result;
        }

        try {
            // Follows the same rules as the offset: "-1" gives 800, "1.5" gives 800 because
            // parseLong rejects it, and "300" gives 300.
            result = Long.parseLong(configStr);
            if (result <= 0) {
                result = 800;
            }
        } catch (NumberFormatException ignored) {
        }

        return result;
    }

    /**
     * 是否开启移动端的屏幕变化监听
     *
     * @return 是否开启移动端的屏幕变化监听
     */
    public int getScreenOrientationChangeEnable(HashMap<String, String> configs) {
        int result = 0;
        // Only a null map is rejected here. An empty map finds no key and returns 0 further down.
        if (configs == null) {
            return result;
        }

        String configStr = configs.get("screen_orientation_monitor_enable");
        LogUtils.d(HmScreenMonitor.TAG, "Screen monitor enable config is: " + configStr);

        if (TextUtils.isEmpty(configStr)) {
            return result;
        }

        try {
            // Any parseable integer is returned as it is, negative values included; a bad number
            // leaves 0.
            result = Integer.parseInt(configStr);
        } catch (NumberFormatException ignored) {
        }

        return result;
    }

    /**
     * 获取屏幕方向变化指令的超时配置, 每项最小1000
     *
     * @return screen orientation order timeout config
     */
    public Integer[] getScreenOrientationChangeOrderTimeout(HashMap<String, String> configs) {
        if (configs == null) {
            return null;
        }

        String configStr = configs.get("screen_orientation_order_time_out");
        LogUtils.d(HmScreenMonitor.TAG, "Screen order timeout config is: " + configStr);

        if (TextUtils.isEmpty(configStr)) {
            return null;
        }

        List<Integer> result = new ArrayList<>();
        // The value is a comma-separated list. Each entry is parsed on its own, raised to at least
        // 1000, and dropped if it is not an integer.
        String[] split = configStr.split(",");
        result.clear();
        for (String s : split) {
            try {
                int delayNum = Integer.parseInt(s);
                delayNum = Math.max(delayNum, 1000);
                result.add(delayNum);
            } catch (NumberFormatException ignored) {
            }
        }

        // For example, "500,abc,2000" gives [1000, 2000], and " 2000" with a leading space fails
        // parseInt and is dropped. If no entry survives, null is returned, as for a missing key.
        if (!result.isEmpty()) {
            return result.toArray(new Integer[result.size()]);
        }

        return null;
    }

    /**
     * server ime type
     *
     * @return typeid value
     */
    public int getServerImeType(HashMap<String, String> configs) {
        int typeId = 0; //默认值
        // containsKey is checked first, so an absent key keeps 0. A key mapped to null makes
        // parseInt throw NumberFormatException, which is logged and also leaves 0.
        if (configs != null && configs.containsKey("ime_type")) {
            try {
                typeId = Integer.parseInt(configs.get("ime_type"));
            } catch (NumberFormatException e) {
                LogUtils.e(TAG, "ime_typeerror:" + e.getLocalizedMessage());
            }
        }
        return typeId;
    }

    /**
     * x86 touch screen mode click delay
     *
     * @return x86 touch screen mode click delay
     */
    public int getTouchScreenModeClickDelay(HashMap<String, String> configs) {
        if (configs == null || configs.isEmpty()) {
            return 0;
        }

        String delay = configs.get("touch_screen_mode_click_delay");
        LogUtils.d(HmScreenMonitor.TAG, "x86 touch screen mode click delay config is: " + delay);

        if (TextUtils.isEmpty(delay)) {
            return 0;
        }

        int result = 0;
        try {
            result = Integer.parseInt(delay);
        } catch (NumberFormatException ignored) {
        }

        // Negative delays are clamped to 0: "-5" gives 0 and "120" gives 120.
        return Math.max(result, 0);
    }

    /**
     * 触控抬起的事件策略, 取值1或2, 默认1
     *
     * @return touch up policy
     */
    public int getTouchUpPolicy(HashMap<String, String> configs) {
        if (configs == null || configs.isEmpty()) {
            return 1;
        }

        int result = 1;
        String policy = configs.get("touch_up_policy");
        LogUtils.d(TAG, "touch up policy config value : " + policy);
        if (!TextUtils.isEmpty(policy)) {
            try {
                int policyInt = Integer.parseInt(policy);
                // Only 1 and 2 are accepted; "3" or "0" keeps the default 1.
                if (policyInt >= 1 && policyInt <= 2) {
                    result = policyInt;
                }
            } catch (NumberFormatException ignored) {
            }
        }

        return result;
    }

    /**
     * 收集x86游戏键盘键位配置
     */
    public void parseKeyboardMapConfigs(HashMap<String, String> configs) {
        if (configs == null || configs.isEmpty()) {
            return;
        }

        // x86 keyboard configs
        String configString = configs.get("x86_key_map_game_list");
        try {
            // On a parse failure the field keeps whatever it held before, so the null-or-empty
            // check below examines that earlier value.
            x86KeyboardMapConfigs = JSON.parseObject(configString);
        } catch (JSONException ignored) {
            LogUtils.i(TAG, "x86KeyboardMapConfigs config is invalid");
            CountlyUtil.recordErrorEvent("x86KeyboardMapConfigs config is invalid");
        }

        // Both cases are logged and recorded as error events through CountlyUtil, but nothing is
        // thrown, so callers must still handle a null field.
        if (x86KeyboardMapConfigs == null || x86KeyboardMapConfigs.isEmpty()) {
            LogUtils.i(TAG, "x86KeyboardMapConfigs is null or empty, please reset config");
            CountlyUtil.recordErrorEvent("x86KeyboardMapConfigs is null or empty, " +
                    "please reset config");
        } else {
            LogUtils.i(TAG, "x86KeyboardMapConfigs size: " + x86KeyboardMapConfigs.size());
        }
    }

    /**
     * client ime enable
     *
     * @return enable
     */
    public boolean parseClientImeTypeEnable(HashMap<String, String> configs) {
        boolean enable = false;
        if (configs != null && configs.containsKey("client_ime_type_enable")) {
            String enableStr = configs.get("client_ime_type_enable");
            LogUtils.d(TAG, "client_ime_type-> enable: " + enableStr);
            // Only the exact string "1" enables it; "true", " 1" or null all give false.
            enable = "1".equals(enableStr);
        } else {
            LogUtils.d(TAG, "client_ime_type-> client_ime_type_enable is not config");
        }
        return enable;
    }

    /**
     * x86 virtual layout config
     *
     * @param configs     configs
     * @param packageName packageName
     * @return HmVirtualLayoutBean
     */
    public HmVirtualLayoutBean getX86VirtualLayoutConfig(HashMap<String, String> configs, Context context, String packageName) {
        // Returns null before any lookup unless the map, the context and the package name are all
        // present.
        if (configs == null || configs.isEmpty() || context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }

        String configString = configs.get("x86_key_map_content");
        LogUtils.i(TAG, "x86 virtual layout config: " + configString);

        // Parsing and matching against the package name are left to the instance from
        // HmVirtualDeviceManager.get(), which receives the raw config string.
        return HmVirtualDeviceManager.get().loadingLayoutFromJson(configString, packageName, context);
    }
}
