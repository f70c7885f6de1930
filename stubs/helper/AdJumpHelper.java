/*
 * Stand-in for the ad service's jump from an ad to its WeChat mini program: the jump is recorded and nothing opens.
 */
package helper;

import android.util.Log;

public final class AdJumpHelper {
    private AdJumpHelper() {
    }

    public static void jumpToMiniProgram(String appId, String appName, String path, AdClickParams params) {
        Log.i("AdJumpHelper", "ad jump to " + appId + " " + path);
    }
}
