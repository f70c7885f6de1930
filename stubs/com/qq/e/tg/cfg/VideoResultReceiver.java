// Stand-in for the GDT/Tangram ad SDK, an ad service that is not rebuilt here: it loads no ad, so the app takes its no-ad paths.
package com.qq.e.tg.cfg;

import android.os.Bundle;
import android.os.Handler;

public abstract class VideoResultReceiver {
    protected final Handler handler;

    public VideoResultReceiver(Handler handler) {
        this.handler = handler;
    }

    public abstract void onReceiveResult(int resultCode, Bundle resultData);

    public abstract void onReceiveResult(Bundle resultData);
}
