/*
 * Implements ICGDeviceInfoService by caching hardware facts in three layers: static fields on
 * DeviceUtils, then SharedPreferences through SpUtils, and only then a fresh system query whose
 * result is written back to both. getDeviceInfo fills a JSON object with short m-keys for brand,
 * model, hardware, API level and CPU and memory values, then base64-encodes it through
 * LyLoginCommandUtils. getBoard and getCpuName read through DeviceUtils' static getters and turn
 * null into "".
 */
package com.tencent.assistant.cloudgame.privelin.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.assistant.cloudgame.api.CGGlobalConfig;
import com.tencent.assistant.zennorio.api.bean.CGPrivacyInfo;
import logging.Logger2;
import com.tencent.assistant.cloudgame.common.utils.SpUtils;
import com.tencent.assistant.cloudgame.privelin.baseinterface.utils.DeviceUtils;
import com.tencent.assistant.cloudgame.privelin.baseinterface.utils.ICGDeviceInfoService;
import com.tencent.gamematrix.gmcg.base.utils.CGSystemUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CGDeviceInfoServiceImpl implements ICGDeviceInfoService {

    /**
     * 0 marks "not known yet". If CGSystemUtil also returns 0, nothing sticks, and every call
     * queries again and stores 0 again.
     */
    public int getCPUCores(Context context) {
        //获取cpu核数
        if (DeviceUtils.sCPUCores != 0) {
            return DeviceUtils.sCPUCores;
        }
        DeviceUtils.sCPUCores = SpUtils.getInt(context, "KEY_CPU_CORES", 0);
        if (DeviceUtils.sCPUCores == 0) {
            DeviceUtils.sCPUCores = CGSystemUtil.getCpuCores();
            SpUtils.putInt(context, "KEY_CPU_CORES", DeviceUtils.sCPUCores);
        }
        return DeviceUtils.sCPUCores;
    }

    /**
     * Same cache order as getCPUCores, again with 0 as the unknown marker, holding a whole number
     * of gigabytes.
     */
    public int getTotalMemoryInGb(Context context) {
        //获取内存大小
        if (DeviceUtils.sCPUTotalMemoryInGb != 0) {
            return DeviceUtils.sCPUTotalMemoryInGb;
        }
        DeviceUtils.sCPUTotalMemoryInGb = SpUtils.getInt(context, "KEY_CPU_MEMORY", 0);
        if (DeviceUtils.sCPUTotalMemoryInGb == 0) {
            DeviceUtils.sCPUTotalMemoryInGb = CGSystemUtil.getTotalMemoryInGb(context);
            SpUtils.putInt(context, "KEY_CPU_MEMORY", DeviceUtils.sCPUTotalMemoryInGb);
        }
        return DeviceUtils.sCPUTotalMemoryInGb;
    }

    /**
     * An empty string marks "not known yet". On a miss, CGSystemUtil is asked for
     * ro.board.platform with Build.BOARD as the second argument, and the result is saved both to
     * the static field and to preferences.
     */
    public String getCPUModelFromCG(Context context) {
        //获取CPU型号
        if (!TextUtils.isEmpty(DeviceUtils.sCGCPUModel)) {
            return DeviceUtils.sCGCPUModel;
        }
        DeviceUtils.sCGCPUModel = SpUtils.getString(context, "KEY_CG_CPU_MODEL", "");
        if (!TextUtils.isEmpty(DeviceUtils.sCGCPUModel)) {
            return DeviceUtils.sCGCPUModel;
        }
        DeviceUtils.sCGCPUModel = CGSystemUtil.getSysProperty("ro.board.platform", Build.BOARD);
        SpUtils.putString(context, "KEY_CG_CPU_MODEL", DeviceUtils.sCGCPUModel);
        return DeviceUtils.sCGCPUModel;
    }

    /**
     * The value comes from the common utils DeviceUtils, a different class from the baseinterface
     * DeviceUtils that holds the cache fields.
     */
    public String getCorrectedCPUModel(Context context) {
        //获取修正后的CPU型号
        if (!TextUtils.isEmpty(DeviceUtils.sCorrectedCPUModel)) {
            return DeviceUtils.sCorrectedCPUModel;
        }
        DeviceUtils.sCorrectedCPUModel = SpUtils.getString(context, "KEY_CORRECTED_CPUINFO_HARDWARE", "");
        if (!TextUtils.isEmpty(DeviceUtils.sCorrectedCPUModel)) {
            return DeviceUtils.sCorrectedCPUModel;
        }
        DeviceUtils.sCorrectedCPUModel = com.tencent.assistant.cloudgame.common.utils.DeviceUtils.getCorrectedCPUName();
        SpUtils.putString(context, "KEY_CORRECTED_CPUINFO_HARDWARE", DeviceUtils.sCorrectedCPUModel);
        return DeviceUtils.sCorrectedCPUModel;
    }

    public String getDeviceInfo() {
        JSONObject jsonObject = new JSONObject();
        // privacyInfo is used inside the try, so any failure while filling the object, including a
        // missing privacy info, is logged, and the fields put so far are still encoded.
        CGPrivacyInfo privacyInfo = CGGlobalConfig.getCgPrivacyInfo();
        try {
            jsonObject.put("m1", privacyInfo.getBuildBrand());//手机品牌
            jsonObject.put("m2", privacyInfo.getBuildModel());//手机型号
            jsonObject.put("m3",
                    com.tencent.assistant.cloudgame.common.utils.DeviceUtils.getBuildHardWare(CGGlobalConfig.getApplication()));
            jsonObject.put("m4",
                    com.tencent.assistant.cloudgame.common.utils.DeviceUtils.getCPUInfoModel(CGGlobalConfig.getApplication()));
            jsonObject.put("m5", Build.VERSION.SDK_INT);//api版本
            jsonObject.put("m6", DeviceUtils.getCPUModelFromCG(CGGlobalConfig.getApplication()));//CPU型号
            jsonObject.put("m7", DeviceUtils.getCPUCores(CGGlobalConfig.getApplication()));//cpu核数
            jsonObject.put("m8", DeviceUtils.getTotalMemoryInGb(CGGlobalConfig.getApplication()));
            jsonObject.put("m9",
                DeviceUtils.getCorrectedCPUModel(CGGlobalConfig.getApplication()));
        } catch (JSONException e) {
            Logger2.e("CG-DeviceUtils", e.getMessage());
        } catch (Throwable e) {
            // Catching Throwable means this step never throws out of getDeviceInfo. The
            // JSONException catch has to come first, because Java rejects a subclass catch placed
            // after its superclass.
            Logger2.e("CG-DeviceUtils", e.getMessage());
        }
        // Even an empty object is encoded, as "{}", so callers always get a non-empty string back.
        return LyLoginCommandUtils.base64Encode(jsonObject.toString());
    }

    @Override
    public String getBoard() {
        String cpuModel = DeviceUtils.getCPUModelFromCG(CGGlobalConfig.getApplication());
        // A null model becomes "", so callers never receive null.
        return cpuModel == null ? "" : cpuModel;
    }

    @Override
    public String getCpuName() {
        String cpuName = DeviceUtils.getCorrectedCPUModel(CGGlobalConfig.getApplication());
        return cpuName == null ? "" : cpuName;
    }

}
