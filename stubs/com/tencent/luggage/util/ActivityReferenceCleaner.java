/* Stand-in (WeChat mini-game runtime): drops what the runtime holds of a finished activity. */
package com.tencent.luggage.util;

import android.app.Activity;

import com.tencent.luggage.wxa.activity.ActivityRegistry;

public final class ActivityReferenceCleaner {
    private ActivityReferenceCleaner() {
    }

    public static void clear(Activity activity) {
        ActivityRegistry.remove(activity);
    }
}
