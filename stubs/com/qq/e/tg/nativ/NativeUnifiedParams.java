// Stand-in for the GDT/Tangram ad SDK, an ad service that is not rebuilt here: it loads no ad, so the app takes its no-ad paths.
package com.qq.e.tg.nativ;

import android.content.Context;

import java.lang.ref.WeakReference;

public class NativeUnifiedParams {
    public WeakReference<Context> weakContext;
    public String appId;
    public String posId;
    public WeakReference<NativeADUnifiedListener> weakNativeListener;
}
