package ad;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;
import com.qq.e.tg.splash.SplashAD;
import com.qq.e.tg.splash.SplashADListener;

import java.util.HashMap;
import java.util.Map;

import app.ad.AdHelper;

/**
 * The splash ad of the home screen: loads it into the given container when splash ads are
 * enabled, and tells the callback when it shows and when the splash is over.
 */
public class AdManager {
    private static final String SPLASH_POS_ID = "YOUR_SPLASH_POS_ID";

    private final SplashStats splashStats = new SplashStats();

    public void loadSplashAd(Activity activity, ViewGroup container, AdCallback callback, boolean isColdStart) {
        splashStats.start();
        if (!AdHelper.INSTANCE.isSplashAdEnabled()) {
            splashStats.end("disabled");
            callback.onADDismiss(false);
            return;
        }
        SplashAD splashAD = new SplashAD(activity, SPLASH_POS_ID, new SplashADListener() {
            @Override
            public void onADPresent() {
                callback.onAdStartPresent();
                callback.onAdPresent();
            }

            @Override
            public void onADDismissed() {
                splashStats.end("shown");
                callback.onADDismiss(false);
            }

            @Override
            public void onNoAD(AdError error) {
                splashStats.end("no_ad_" + error.getErrorCode());
                callback.onADDismiss(false);
            }
        });
        splashAD.fetchAndShowIn(container, AdHelper.INSTANCE.buildLoadAdParams(null, !isColdStart));
    }

    public SplashStats getSplashStats() {
        return splashStats;
    }

    /** Fetches the splash ads of the next starts. */
    public void preload(Context context) {
        if (AdHelper.INSTANCE.isSplashAdEnabled()) {
            new SplashAD(context, SPLASH_POS_ID, null).preLoad();
        }
    }

    /** How long the splash lasted and how it ended. */
    public static class SplashStats {
        private long startTime;
        private long duration;
        private String result = "";

        void start() {
            startTime = SystemClock.uptimeMillis();
        }

        void end(String result) {
            duration = SystemClock.uptimeMillis() - startTime;
            this.result = result;
        }

        /** The splash's duration in milliseconds and its result, as the launch monitor takes them. */
        public Map<String, String> getDuration() {
            Map<String, String> params = new HashMap<>();
            params.put("splash_duration", String.valueOf(duration));
            params.put("splash_result", result);
            return params;
        }
    }
}
