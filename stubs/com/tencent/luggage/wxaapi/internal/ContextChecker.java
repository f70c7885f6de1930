/* Stand-in (WeChat mini-game runtime): whether a context can host the runtime's storage. */
package com.tencent.luggage.wxaapi.internal;

import android.content.Context;

public final class ContextChecker {
    private ContextChecker() {
    }

    public static boolean isSupported(Context context) {
        return context.getApplicationContext() != null;
    }
}
