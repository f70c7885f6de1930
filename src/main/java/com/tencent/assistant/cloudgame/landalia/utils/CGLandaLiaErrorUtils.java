package com.tencent.assistant.cloudgame.landalia.utils;

import android.util.SparseArray;

import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.landalia.CGLandaLiaErrorCode;

public class CGLandaLiaErrorUtils {

    /**
     * Keys are LandaLia error codes and values are the matching generic error types. Filled once
     * when the class loads.
     */
    private static final SparseArray<CGErrorType> landaLiaError2CgErrorTypeMap = new SparseArray<>();

    static {
        initCGErrorTypeMap();
    }

    private static void initCGErrorTypeMap() {
        landaLiaError2CgErrorTypeMap.put(CGLandaLiaErrorCode.DEVICE_TIMEOUT.getErrorCode(), CGErrorType.CG_SERVICE_SESSION_EXPIRE);
    }


    private CGLandaLiaErrorUtils() {
    }

    /**
     * Only DEVICE_TIMEOUT maps to a type, CG_SERVICE_SESSION_EXPIRE. Any other code gives
     * CGErrorType.NONE and never null.
     */
    public static CGErrorType exchangeErrorType(int landaliaErrorCode) {
        return landaLiaError2CgErrorTypeMap.get(landaliaErrorCode, CGErrorType.NONE);
    }

}
