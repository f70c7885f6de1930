// Stand-in for the TPNS push SDK's preference store (a push service that is not had here): values kept in the
// app's SharedPreferences file "tpns_push_preferences".
package com.tencent.tpns.baseapi.base;

import android.content.Context;
import android.content.SharedPreferences;

public class PushPreferences {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("tpns_push_preferences", Context.MODE_PRIVATE);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
