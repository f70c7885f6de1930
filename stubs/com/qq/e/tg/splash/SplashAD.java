// Stand-in for the GDT/Tangram ad SDK, an ad service that is not rebuilt here: a splash ad that
// loads no ad, so the app takes its no-ad path.
package com.qq.e.tg.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    /** The SDK's code for "no ad to fill". */
    public static final int NO_AD_FILL = 5004;

    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.listener = listener;
    }

    /** No ad is fetched: the listener hears onNoAD on the main thread, as from a finished request. */
    public void fetchAndShowIn(ViewGroup container, LoadAdParams loadAdParams) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onNoAD(new AdError(NO_AD_FILL, "no ad to fill"));
            }
        });
    }

    /** Fetches the splash ads of the next starts: there are none. */
    public void preLoad() {
    }
}
