/*
 * Stand-in for the Midas pay SDK (a billing service, not rebuilt): it keeps the environment and the request it was
 * initialised with, logs through the registered callback, and sells nothing: every user stays unpaid.
 */
package com.tencent.midas.api;

import android.content.Context;

import com.tencent.midas.api.request.APMidasBaseRequest;

public final class APMidasPayAPI {
    private static String env = "release";
    private static boolean logEnable;
    private static IMidasLogCallback logCallback;
    private static APMidasBaseRequest request;

    private APMidasPayAPI() {
    }

    public static void setEnv(String newEnv) {
        env = newEnv;
    }

    public static void setLogEnable(boolean enable) {
        logEnable = enable;
    }

    public static void setLogCallback(Class<? extends IMidasLogCallback> callbackClass) {
        try {
            logCallback = callbackClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            logCallback = null;
        }
    }

    public static void init(Context context, APMidasBaseRequest initRequest) {
        request = initRequest;
        if (logEnable && logCallback != null) {
            logCallback.onLogging(4, "APMidasPayAPI", "init env=" + env + " offerId=" + initRequest.getOfferId()
                    + " (no pay service: unpaid)");
        }
    }
}
