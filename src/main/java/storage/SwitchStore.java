/*
 * Static boolean and int switches in one private preferences file, opened through the application
 * on each call; with no application, reads give the default and writes are dropped.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.zennorio.linker.ZennoRioEnv;

/**
 * The SDK's persisted debug switches (environment, modes), kept in the app's preferences.
 */
public final class SwitchStore {

    private static final String PREFS = "cg_switch_store";

    private SwitchStore() {
    }

    /**
     * Null while the application is not set, which every caller checks before use.
     */
    private static SharedPreferences prefs() {
        return ZennoRioEnv.getApplication() == null ? null
                : ZennoRioEnv.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        SharedPreferences prefs = prefs();
        return prefs == null ? defValue : prefs.getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        SharedPreferences prefs = prefs();
        return prefs == null ? defValue : prefs.getInt(key, defValue);
    }

    public static void setInt(String key, int value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // apply updates the in-memory value at once and writes to disk asynchronously.
            prefs.edit().putInt(key, value).apply();
        }
    }
}
