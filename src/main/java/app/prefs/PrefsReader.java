/*
 * Typed read access to key-value preferences, each getter taking a non-null key and a default
 * value.
 */
package app.prefs;

import androidx.annotation.NonNull;

public interface PrefsReader {
    boolean getBoolean(@NonNull String key, boolean defValue);

    int getInt(@NonNull String key, int defValue);

    long getLong(@NonNull String key, long defValue);

    float getFloat(@NonNull String key, float defValue);

    String getString(@NonNull String key, String defValue);
}
