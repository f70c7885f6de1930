// Stand-in for the GDT/Tangram ad SDK, an ad service that is not rebuilt here: it loads no ad, so the app takes its no-ad paths.
package com.qq.e.tg;

public class TangramUtil {
    private static boolean noLoginPersonalAdRecommend = true;

    /** The SDK's own key is not here, so nothing is encrypted: null. */
    public static String encryptUserData(String data) {
        return null;
    }

    public static void setNoLoginPersonalAdRecommendStatus(boolean enabled) {
        noLoginPersonalAdRecommend = enabled;
    }
}
