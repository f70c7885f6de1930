/*
 * Copies a GmCgPlayPerfInfo into a new CGHeartBeatPlayPerfInfo by reflection, handing each
 * declared field of the source's runtime class to CGReflectionUtils.copyFieldValue.
 */
package com.tencent.assistant.cloudgame.gamematrix.reporter;

import com.tencent.assistant.zennorio.api.bean.CGHeartBeatPlayPerfInfo;
import com.tencent.assistant.zennorio.common.utils.CGReflectionUtils;
import com.tencent.gamematrix.gmcg.api.model.GmCgPlayPerfInfo;

import java.lang.reflect.Field;

public class CGMatrixPlayPerInfoUtils {

    private CGMatrixPlayPerInfoUtils() {

    }

    /**
     * Always returns a non-null object; a null source gives a freshly constructed, uncopied one.
     * getDeclaredFields skips inherited fields, so only fields declared on the runtime class
     * itself are copied.
     */
    public static CGHeartBeatPlayPerfInfo exchange2PerfInfoByReflection(GmCgPlayPerfInfo gmCgPlayPerfInfo) {
        CGHeartBeatPlayPerfInfo beatPlayPerfInfo = new CGHeartBeatPlayPerfInfo();
        if (gmCgPlayPerfInfo == null) {
            return beatPlayPerfInfo;
        }

        Field[] declaredFieldList = gmCgPlayPerfInfo.getClass().getDeclaredFields();
        if (declaredFieldList == null) {
            return beatPlayPerfInfo;
        }

        for (Field field : declaredFieldList) {
            CGReflectionUtils.copyFieldValue(gmCgPlayPerfInfo, field, CGHeartBeatPlayPerfInfo.class, beatPlayPerfInfo);
        }
        return beatPlayPerfInfo;
    }
}
