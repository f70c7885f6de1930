// Stand-in for the GDT/Tangram ad SDK, an ad service that is not rebuilt here: it loads no ad, so the app takes its no-ad paths.
package com.qq.e.tg.nativ;

import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;

public class NativeUnifiedAD {
    /** The SDK's code for "no ad to fill". */
    public static final int NO_AD_FILL = 5004;

    private final NativeUnifiedParams params;

    public NativeUnifiedAD(NativeUnifiedParams params) {
        this.params = params;
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void setVideoADContainerRender(int render) {
    }

    /** No ad is fetched: the listener hears onNoAD on the main thread, as from a finished request. */
    public void loadData(int count, LoadAdParams loadAdParams) {
        new Handler(Looper.getMainLooper()).post(() -> {
            NativeADUnifiedListener listener =
                    params.weakNativeListener == null ? null : params.weakNativeListener.get();
            if (listener != null) {
                listener.onNoAD(new AdError(NO_AD_FILL, "no ad to fill"));
            }
        });
    }
}
