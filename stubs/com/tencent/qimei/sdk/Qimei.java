// Stand-in for the Qimei device-id SDK: the device's ids. The real SDK derives them from the
// device; here they come from a random UUID made once and kept in the app's preferences.
package com.tencent.qimei.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class Qimei {
    private static final String PREFS = "qimei_sdk";
    private static final String KEY = "qimei36";

    private final String qimei36;

    private Qimei(String qimei36) {
        this.qimei36 = qimei36;
    }

    /** The ids kept from an earlier start, or null. */
    public static Qimei stored(Context context) {
        String id = prefs(context).getString(KEY, null);
        return id == null ? null : new Qimei(id);
    }

    /** The device's ids, made on the first call. */
    public static synchronized Qimei obtain(Context context) {
        Qimei stored = stored(context);
        if (stored != null) {
            return stored;
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        prefs(context).edit().putString(KEY, id).commit();
        return new Qimei(id);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getQimei16() {
        return qimei36.substring(0, 16);
    }

    public String getQimei36() {
        return qimei36;
    }
}
