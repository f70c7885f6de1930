package helpers;

import android.os.SystemClock;

/**
 * Notes the user's last touch or key on the app's screens, which tells an idle player from an
 * active one.
 */
public class CloudGameActivityHelper {
    private static volatile long lastInteractionTime;

    public static void onUserInteraction() {
        lastInteractionTime = SystemClock.uptimeMillis();
    }
}
