// Stand-in for the TPNS push SDK (a push service that is not had here): registration hands out a local token, and
// XGPushManager.deliver hands a push result from a test or a run to the app's receiver as the SDK's broadcast would.
package com.tencent.android.tpush;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class XGPushConfig {
    static final Map<String, Object> settings = new HashMap<>();
    static String token;

    public static void enableDebug(Context context, boolean debug) {
        settings.put("debug", debug);
    }

    public static void enableOtherPush(Context context, boolean enable) {
        settings.put("otherPush", enable);
    }

    public static void setMiPushAppId(Context context, String appId) {
        settings.put("miAppId", appId);
    }

    public static void setMiPushAppKey(Context context, String appKey) {
        settings.put("miAppKey", appKey);
    }

    public static void setOppoPushAppId(Context context, String appId) {
        settings.put("oppoAppId", appId);
    }

    public static void setOppoPushAppKey(Context context, String appKey) {
        settings.put("oppoAppKey", appKey);
    }

    public static void setMzPushAppId(Context context, String appId) {
        settings.put("mzAppId", appId);
    }

    public static void setMzPushAppKey(Context context, String appKey) {
        settings.put("mzAppKey", appKey);
    }

    /** The device token, or null before registration. */
    public static String getToken(Context context) {
        return token;
    }
}
