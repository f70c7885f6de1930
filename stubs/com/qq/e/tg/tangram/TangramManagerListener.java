// Stand-in for the GDT/Tangram ad SDK, an ad service that is not rebuilt here: it loads no ad, so the app takes its no-ad paths.
package com.qq.e.tg.tangram;

public interface TangramManagerListener {
    void onError(int errorCode);

    void onSuccess();
}
