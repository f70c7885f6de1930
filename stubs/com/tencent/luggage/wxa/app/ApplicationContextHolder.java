/* Stand-in (WeChat mini-game runtime): the application context the runtime was set up with. */
package com.tencent.luggage.wxa.app;

import android.content.Context;

public final class ApplicationContextHolder {
    private static Context context;

    private ApplicationContextHolder() {
    }

    public static void set(Context context) {
        ApplicationContextHolder.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
