package qr;

import android.content.ContentResolver;
import android.provider.Settings;

/**
 * One place for the secure-settings reads of the app's code.
 */
public final class g_2 {

    private g_2() {
    }

    /** A secure setting's value, or null. */
    public static String o(ContentResolver resolver, String name) {
        return Settings.Secure.getString(resolver, name);
    }
}
