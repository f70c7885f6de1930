/*
 * Keeps one lazily built, process-wide handle on the private ehe_prefs preferences file, through
 * which the user ids are written and boolean switches are read.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared preferences: the ids that statistics are sent under, and switches.
 */
public class PreferenceManager {
    private static volatile PreferenceManager instance;

    private final SharedPreferences preferences;

    private PreferenceManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("ehe_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking on the volatile field builds a single instance, and the context
     * passed on any later call is ignored.
     */
    public static PreferenceManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PreferenceManager.class) {
                if (instance == null) {
                    instance = new PreferenceManager(context);
                }
            }
        }
        return instance;
    }

    public void setUserIds(String devId, String openId) {
        // Both ids go in one edit, and apply returns before they reach disk.
        preferences.edit().putString("dev_id", devId).putString("open_id", openId).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }
}
