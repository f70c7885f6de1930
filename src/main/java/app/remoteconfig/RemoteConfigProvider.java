package app.remoteconfig;

import androidx.annotation.NonNull;

import app.prefs.PrefsReader;

/**
 * The cloud-game switches the SDK reads, as the last train info delivered them.
 */
public class RemoteConfigProvider implements PrefsReader {

    @Override
    public boolean getBoolean(@NonNull String key, boolean defValue) {
        return SwitchConfigManager.getInstance().getBoolean(key, defValue);
    }

    @Override
    public int getInt(@NonNull String key, int defValue) {
        return SwitchConfigManager.getInstance().getInt(key, defValue);
    }

    @Override
    public long getLong(@NonNull String key, long defValue) {
        return SwitchConfigManager.getInstance().getLong(key, defValue);
    }

    @Override
    public float getFloat(@NonNull String key, float defValue) {
        return SwitchConfigManager.getInstance().getFloat(key, defValue);
    }

    @Override
    public String getString(@NonNull String key, String defValue) {
        return SwitchConfigManager.getInstance().getString(key, defValue);
    }
}
