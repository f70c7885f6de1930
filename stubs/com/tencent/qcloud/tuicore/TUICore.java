/*
 * Stand-in for Tencent's chat UI kit (TUIKit) core: the kit's service and page registry. No kit service
 * (calling, profile pages) is installed in this app, so a call finds none and answers null, and no page starts.
 */
package com.tencent.qcloud.tuicore;

import android.os.Bundle;
import android.util.Log;

import java.util.Map;

public class TUICore {
    public static Object callService(String serviceName, String method, Map<String, Object> param) {
        Log.w("TUICore", "no service " + serviceName + " for " + method);
        return null;
    }

    public static void startActivity(String activityName, Bundle param) {
        Log.w("TUICore", "no page " + activityName);
    }
}
