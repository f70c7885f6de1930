package login;

import app.zennorio.linker.ConfigSwitch;

/**
 * Whether the cloud game logs in through the new login system (a cloud-game switch).
 */
public final class NewLoginHelper {

    private NewLoginHelper() {
    }

    public static boolean isNewLogin() {
        return ConfigSwitch.isEnabled("key_use_new_login", false);
    }
}
