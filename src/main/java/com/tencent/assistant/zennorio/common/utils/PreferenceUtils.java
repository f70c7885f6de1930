/*
 * Reads and writes strings in one private SharedPreferences file named cg_preferences. Each call
 * looks the file up again through the given context, so any context from the app can be passed in.
 */
package com.tencent.assistant.zennorio.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Strings the cloud-game SDK keeps in the app's preferences.
 */
public final class PreferenceUtils {

    private static final String PREFS = "cg_preferences";

    private PreferenceUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory value at once and writes to disk in the background.
        prefs(context).edit().putString(key, value).apply();
    }
}
