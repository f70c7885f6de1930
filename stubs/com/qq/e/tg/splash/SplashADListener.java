// Stand-in for the GDT/Tangram ad SDK, an ad service that is not rebuilt here: what a splash ad
// reports to the app.
package com.qq.e.tg.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADPresent();

    void onADDismissed();

    void onNoAD(AdError error);
}
