package app.zennorio.linker;

import app.remoteconfig.SwitchConfigManager;

/**
 * Reads the SDK's feature switches from the switch config that the game's train info delivers.
 * A switch the config does not name keeps the caller's default.
 */
public final class ConfigSwitch {

    private ConfigSwitch() {
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return SwitchConfigManager.getInstance().getBoolean(key, defValue);
    }

    public static boolean isEnabled(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public static boolean isOn(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }
}
