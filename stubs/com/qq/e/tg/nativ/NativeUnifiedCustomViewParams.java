// Stand-in for the GDT/Tangram ad SDK, an ad service that is not rebuilt here: it loads no ad, so the app takes its no-ad paths.
package com.qq.e.tg.nativ;

import android.view.View;

public class NativeUnifiedCustomViewParams {
    public interface LoadingProgressListener {
        void onProgress(int progress);
    }

    private View loadingView;
    private LoadingProgressListener progressListener;

    public void setCustomLoadingView(View view, LoadingProgressListener listener) {
        loadingView = view;
        progressListener = listener;
    }
}
