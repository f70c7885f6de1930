/* Stand-in (WeChat mini-game runtime): readies an intent started from one of the runtime's activities. */
package com.tencent.luggage.wxa.launch;

import android.app.Activity;
import android.content.Intent;

public final class ActivityLaunchHelper {
    private ActivityLaunchHelper() {
    }

    public static void prepareIntent(Activity activity, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    }
}
