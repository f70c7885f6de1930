// Stand-in for the GDT/Tangram ad SDK, an ad service that is not rebuilt here: it loads no ad, so the app takes its no-ad paths.
package com.qq.e.tg.tangram;

import android.app.Activity;

import org.json.JSONObject;

public class TangramAdManager {
    /** The SDK's code for "not initialized": no ad service runs here. */
    public static final int ERROR_NOT_AVAILABLE = 4001;

    private static final TangramAdManager INSTANCE = new TangramAdManager();

    public static TangramAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String appId, TangramManagerListener listener) {
        if (listener != null) {
            listener.onError(ERROR_NOT_AVAILABLE);
        }
    }

    public AdActionTrigger getAdActionTrigger() {
        return new AdActionTrigger();
    }

    public static class AdActionTrigger {
        /** The ad service is not here, so it has no device info. */
        public JSONObject getDeviceInfo(int type) {
            return null;
        }
    }
}
