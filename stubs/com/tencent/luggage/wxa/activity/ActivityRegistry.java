/* Stand-in (WeChat mini-game runtime): the runtime's live activities, found by their context. */
package com.tencent.luggage.wxa.activity;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class ActivityRegistry {
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    private ActivityRegistry() {
    }

    public static synchronized void add(Activity activity) {
        ACTIVITIES.add(activity);
    }

    public static synchronized Activity find(Context context) {
        for (Activity a : ACTIVITIES) {
            if (a == context) return a;
        }
        return null;
    }

    public static synchronized void remove(Activity activity) {
        ACTIVITIES.remove(activity);
    }
}
