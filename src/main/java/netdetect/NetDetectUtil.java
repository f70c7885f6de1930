package netdetect;

import app.zennorio.linker.GameSession;
import app.prefs.PrefsReader;

/**
 * Whether an allocation skips the network detection (switch "key_skip_net_detect", on by default).
 */
public final class NetDetectUtil {

    private NetDetectUtil() {
    }

    public static boolean shouldSkipNetDetect() {
        PrefsReader prefs = GameSession.getInstance().getPerfCollector();
        return prefs == null || prefs.getBoolean("key_skip_net_detect", true);
    }
}
